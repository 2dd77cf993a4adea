/*
 * Passes the result of a QR template download to a ResultCallback: an error message to onError,
 * the JSON reply to onResp. It is handed to DownloadRequest by QrTemplateManager.
 */
package com.lorvelix.group;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.BaseRequest;

/**
 * Errors pass getErrorMsg() and success passes getJsonData(). request must not be null in either
 * method.
 */
class QrTemplateRequestCallback implements NetworkListener {
    final QrTemplateManager manager;
    final ResultCallback listener;
    QrTemplateRequestCallback(QrTemplateManager manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onRequestError(BaseRequest request) {
        // With a null listener the result is silently dropped in both methods.
        if (listener != null) {
            listener.onError(request.getErrorMsg());
        }
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        if (listener != null) {
            listener.onResp(request.getJsonData());
        }
    }
}
