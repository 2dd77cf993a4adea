/*
 * Stores a token received through a UICallBack as BurnShareDialog's sessionId after closing the
 * progress dialog.
 */
package com.lorvelix.ui.dialog;

import android.text.TextUtils;

import com.lorvelix.components.common.network.UICallBack;

class TokenUiCallback extends UICallBack<String> {
    final BurnShareDialog owner;

    TokenUiCallback(BurnShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onUICallBack(String value) {
        onTokenReceived(value);
    }

    public void onTokenReceived(String s) {
        owner.dismissProgressDialog();
        // Assigned even when empty, which overwrites any earlier id. Only a non-empty value moves
        // the dialog to the progress state.
        owner.sessionId = s;
        if (!TextUtils.isEmpty(owner.sessionId)) {
            owner.showProgressState();
        }
    }
}
