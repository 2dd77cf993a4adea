/*
 * Finishes the progress-tracked OSS PUT upload and reports to an UploadListener. Status 200 is a
 * success with no payload. Any other status fails with the body text when a body is present, and
 * with null otherwise. A transport failure logs the exception message and fails with null. The
 * first log line is written on every response, even when no listener is set.
 */
package com.lorvelix.transfer;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

import com.lorvelix.transfer.upload.UploadTask;
import com.lorvelix.utils.Logger;

import java.io.IOException;

class SyncUploadCallback implements Callback {

    final TransferService owner;
    final UploadTask.UploadListener listener;

    SyncUploadCallback(TransferService owner, UploadTask.UploadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger.log("rest", "putUploadLocationForSync->onResponse success >>> ");
        if (listener != null) {
            int statucCode = response.code();
            Logger.log("rest", "putUploadLocationForSync->onResponse statusCode >>> " + statucCode);
            if (statucCode == 200) {
                // The body is not needed on success, so it is closed only to release the
                // connection before reporting.
                if (response.body() != null) response.body().close();
                listener.onUploadSuccess(null);
            }
            else {
                ResponseBody body = response.body();
                if (body != null) {
                    listener.onUploadFailed(body.string());
                } else {
                    listener.onUploadFailed(null);
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            Logger.log("rest", "putUploadLocationForSync->onFailure exception >>> " + e.getMessage());
            listener.onUploadFailed(null);
        }
    }
}
