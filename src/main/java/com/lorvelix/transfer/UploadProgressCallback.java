/*
 * Finishes the header-only storage upload from uploadFileWithProgress. With a listener, status 200
 * and a body pass the body text to onUploadSuccess. Status 200 without a body, or any other
 * status, calls onUploadFailed with the body text when present and null otherwise. Without a
 * listener the response is only closed. Unlike the other callbacks here, a transport failure
 * passes the exception message instead of null.
 */
package com.lorvelix.transfer;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

import com.lorvelix.transfer.upload.UploadTask;

import java.io.IOException;

class UploadProgressCallback implements Callback {

    final TransferService owner;
    final UploadTask.UploadListener progressListener;

    UploadProgressCallback(TransferService owner, UploadTask.UploadListener progressListener) {
        this.owner = owner;
        this.progressListener = progressListener;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (progressListener != null) {
            if (response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null) {
                    progressListener.onUploadSuccess(body.string());
                } else {
                    progressListener.onUploadFailed(null);
                }
            } else {
                ResponseBody body = response.body();
                if (body != null) {
                    progressListener.onUploadFailed(body.string());
                } else
                    progressListener.onUploadFailed(null);
            }
        } else {
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (progressListener != null) {
            progressListener.onUploadFailed(e.getMessage());
        }
    }
}
