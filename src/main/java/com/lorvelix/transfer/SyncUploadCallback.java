package com.lorvelix.transfer;

import c.ar;
import c.at;
import c.g;
import c.h;

import com.lorvelix.transfer.upload.UploadTask;
import com.lorvelix.utils.Logger;

import java.io.IOException;

/**
 * Success here never carries a payload: onUploadSuccess always gets null.
 */
class SyncUploadCallback implements h {

    final TransferService owner;
    final UploadTask.UploadListener listener;

    SyncUploadCallback(TransferService owner, UploadTask.UploadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(g call, ar response) throws IOException {
        Logger.log("rest", "putUploadLocationForSync->onResponse success >>> ");
        if (listener != null) {
            int statucCode = response.b();
            Logger.log("rest", "putUploadLocationForSync->onResponse statusCode >>> " + statucCode);
            if (statucCode == 200) {
                listener.onUploadSuccess(null);
            }
            else {
                // A non-200 reply passes the body text to onUploadFailed when present, otherwise
                // null.
                at body = response.g();
                if (body != null) {
                    listener.onUploadFailed(body.string());
                } else {
                    listener.onUploadFailed(null);
                }
            }
        }
    }

    @Override
    public void onFailure(g call, IOException e) {
        if (listener != null) {
            // The exception message is only logged; the listener always gets null here.
            Logger.log("rest", "putUploadLocationForSync->onFailure exception >>> " + e.getMessage());
            listener.onUploadFailed(null);
        }
    }
}
