/*
 * Finishes an OSS PUT upload: status 200 hands the body text to onTaskSuccess, while other
 * statuses and transport failures fail with null.
 */
package com.lorvelix.transfer;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class PutUploadCallback implements Callback {

    final TransferService owner;
    final TransferCallback callback;

    PutUploadCallback(TransferService owner, TransferCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call g, Response response) throws IOException {
        if (callback != null) {
            if (response.code() == 200) {
                // string() reads the body to its end and closes it, so only the failure branch
                // needs an explicit close.
                callback.onTaskSuccess(response.body().string());
            } else {
                response.close();
                callback.onTaskFailed(null);
            }
        }
    }

    @Override
    public void onFailure(Call g, IOException e) {
        if (callback != null) {
            callback.onTaskFailed(null);
        }
    }
}
