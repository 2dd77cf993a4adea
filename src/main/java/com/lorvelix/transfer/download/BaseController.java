/*
 * Downloads a URL with OkHttp, using a client that ProgressHelper builds around the given progress
 * request. It writes the whole response body to targetPath through FileUtils.saveFile and tells
 * the NetworkListener whether the file was saved. One shared instance comes from getInstance() and
 * holds no per-call state. Because the call is enqueued, the callbacks run on OkHttp's dispatcher
 * thread, not the main thread.
 */
package com.lorvelix.transfer.download;

import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.progress.ProgressHelper;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file from an address (a storage location) into a path.
 */
public class BaseController {

    private static BaseController instance;

    /**
     * Synchronized, so two threads calling it for the first time still create a single instance.
     */
    public static synchronized BaseController getInstance() {
        if (instance == null) {
            instance = new BaseController();
        }
        return instance;
    }

    public void download(final String targetPath, String url, final NetworkListener listener, DownloadRequest progress) {
        // enqueue returns at once, and the outcome arrives later in one of the two callbacks
        // below.
        ProgressHelper.createClient(progress).newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("BaseController", "download failed: " + e);
                if (listener != null) {
                    // The listener gets null in both outcomes; the exception itself is only
                    // logged.
                    listener.onRequestError(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean saved = false;
                try {
                    // A non-2xx status skips reading the body and leaves saved false, so it is
                    // reported as an error.
                    if (response.isSuccessful()) {
                        File f = new File(targetPath);
                        // The whole body is read into memory with bytes() before it is written;
                        // targetPath is split into its parent directory and file name, and
                        // saveFile's boolean alone decides success.
                        saved = FileUtils.saveFile(f.getParent(), f.getName(), response.body().bytes());
                    }
                } catch (IOException e) {
                    Logger.e("BaseController", "download failed: " + e);
                } finally {
                    // Runs whether or not reading or saving threw, so the connection is always
                    // released.
                    response.close();
                }
                if (listener != null) {
                    if (saved) {
                        listener.onRequestDone(null);
                    } else {
                        listener.onRequestError(null);
                    }
                }
            }
        });
    }
}
