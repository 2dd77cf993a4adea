package com.lorvelix.transfer;

import c.ar;
import c.at;
import c.g;
import c.h;

import com.lorvelix.transfer.upload.UploadTask;

import java.io.IOException;

/**
 * Unlike the TransferCallback variants, failures carry detail: the body text on a non-200 reply,
 * or the exception message.
 */
class UploadProgressCallback implements h {

    final TransferService owner;
    final UploadTask.UploadListener progressListener;

    UploadProgressCallback(TransferService owner, UploadTask.UploadListener progressListener) {
        this.owner = owner;
        this.progressListener = progressListener;
    }

    @Override
    public void onResponse(g call, ar response) throws IOException {
        if (progressListener != null) {
            // A missing body yields null on both branches, so onUploadSuccess can receive null.
            if (response.b() == 200) {
                at body = response.g();
                if (body != null) {
                    progressListener.onUploadSuccess(body.string());
                } else {
                    progressListener.onUploadFailed(null);
                }
            } else {
                at body = response.g();
                if (body != null) {
                    progressListener.onUploadFailed(body.string());
                } else
                    progressListener.onUploadFailed(null);
            }
        }
    }

    @Override
    public void onFailure(g call, IOException e) {
        if (progressListener != null) {
            progressListener.onUploadFailed(e.getMessage());
        }
    }
}
