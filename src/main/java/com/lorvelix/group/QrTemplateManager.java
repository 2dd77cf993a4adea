/*
 * Singleton that starts a download of the QR template and passes the listener to
 * QrTemplateRequestCallback, which receives the download outcome.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.DownloadRequest;

/**
 * Fetches the QR template (ApiService.QrTemplateApi) that the invite and share pictures are
 * built from.
 */
public class QrTemplateManager {
    private static final String TAG = QrTemplateManager.class.getSimpleName();
    private static QrTemplateManager instance;

    private QrTemplateManager() {

    }

    public static QrTemplateManager getInstance() {
        // Every call takes the class lock, so the plain static field is only read and written
        // under it.
        synchronized (QrTemplateManager.class) {
            if (instance == null) {
                instance = new QrTemplateManager();
            }
            return instance;
        }
    }

    public void loadQrTemplate(ResultCallback listener) {
        DownloadRequest request = new DownloadRequest();
        request.download(new QrTemplateRequestCallback(this, listener));
    }
}
