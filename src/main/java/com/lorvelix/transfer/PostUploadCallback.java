/*
 * Finishes the storage upload request: status 200 passes the body text to onTaskSuccess, while
 * other statuses and transport failures fail with null.
 */
package com.lorvelix.transfer;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class PostUploadCallback implements Callback {

    final TransferService owner;
    final TransferCallback callback;

    PostUploadCallback(TransferService owner, TransferCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (callback != null) {
            if (response.code() == 200) {
                callback.onTaskSuccess(response.body().string());
            } else {
                callback.onTaskFailed(null);
            }
        }
        // Runs after both branches, and also when there is no callback, so the connection is
        // released in every case.
        response.close();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onTaskFailed(null);
        }
    }
}
