/*
 * Adapts a network token request to an OpenIdCallback. Success passes the returned string through,
 * while failure passes null and drops the error text, so the callback only learns whether an id
 * arrived.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.components.common.network.NetCallback;

class TokenNetCallback implements NetCallback<String, String> {
    final BurnShareDialog owner;
    final BurnShareDialog.OpenIdCallback callback;

    TokenNetCallback(BurnShareDialog owner, BurnShareDialog.OpenIdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        deliverResult(s);
    }

    @Override
    public void onFailed(String s) {
        deliverFailure(s);
    }

    public void deliverResult(String s) {
        callback.onOpenId(s);
    }

    public void deliverFailure(String s) {
        callback.onOpenId(null);
    }
}
