/*
 * Completes a plain PUT upload. Any HTTP response, whatever its status, is reported as done after
 * it is closed; only a transport failure reports an error.
 */
package com.lorvelix.transfer;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.lorvelix.listener.NetworkListener;

import java.io.IOException;

class PutRequestCallback implements Callback {

    final TransferService owner;
    final NetworkListener listener;

    PutRequestCallback(TransferService owner, NetworkListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call g, Response ar) throws IOException {
        // The body is never read, so closing here releases the connection.
        ar.close();
        if (listener != null) {
            listener.onRequestDone(null);
        }
    }

    @Override
    public void onFailure(Call g, IOException e) {
        if (listener != null) {
            listener.onRequestError(null);
        }
    }
}
