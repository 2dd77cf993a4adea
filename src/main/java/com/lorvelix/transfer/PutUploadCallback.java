package com.lorvelix.transfer;

import c.ar;
import c.g;
import c.h;

import java.io.IOException;

/**
 * Same handling as PostUploadCallback: only 200 passes the body text on, and every other outcome
 * calls onTaskFailed with null.
 */
class PutUploadCallback implements h {

    final TransferService owner;
    final TransferCallback callback;

    PutUploadCallback(TransferService owner, TransferCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(g g, ar response) throws IOException {
        if (callback != null) {
            if (response.b() == 200) {
                callback.onTaskSuccess(response.g().string());
            } else {
                callback.onTaskFailed(null);
            }
        }
    }

    @Override
    public void onFailure(g g, IOException e) {
        if (callback != null) {
            callback.onTaskFailed(null);
        }
    }
}
