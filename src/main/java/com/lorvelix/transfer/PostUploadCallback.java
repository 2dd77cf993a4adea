package com.lorvelix.transfer;

import c.ar;
import c.g;
import c.h;

import java.io.IOException;

/**
 * Only 200 counts as success and passes the body text on. Any other value, or onFailure, calls
 * onTaskFailed with null.
 */
class PostUploadCallback implements h {

    final TransferService owner;
    final TransferCallback callback;

    PostUploadCallback(TransferService owner, TransferCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(g call, ar response) throws IOException {
        if (callback != null) {
            if (response.b() == 200) {
                callback.onTaskSuccess(response.g().string());
            } else {
                callback.onTaskFailed(null);
            }
        }
    }

    @Override
    public void onFailure(g call, IOException e) {
        if (callback != null) {
            callback.onTaskFailed(null);
        }
    }
}
