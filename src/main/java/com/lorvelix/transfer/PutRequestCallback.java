package com.lorvelix.transfer;

import c.ar;
import c.g;
import c.h;

import com.lorvelix.request.NetworkListener;

import java.io.IOException;

/**
 * The reply is never inspected, so any response counts as done; only onFailure reports an error.
 */
class PutRequestCallback implements h {

    final TransferService owner;
    final NetworkListener listener;

    PutRequestCallback(TransferService owner, NetworkListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(g g, ar ar) throws IOException {
        if (listener != null) {
            listener.onRequestDone(null);
        }
    }

    @Override
    public void onFailure(g g, IOException e) {
        if (listener != null) {
            listener.onRequestError(null);
        }
    }
}
