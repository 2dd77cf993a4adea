/*
 * Handles an open id for BurnShareDialog. It closes the progress dialog, then either goes back to
 * the login state on empty input, or stores the id as sessionId and moves to the progress state.
 */
package com.lorvelix.ui.dialog;

import android.text.TextUtils;

class LoginResultCallback implements BurnShareDialog.OpenIdCallback {
    final BurnShareDialog owner;

    LoginResultCallback(BurnShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOpenId(String s) {
        owner.dismissProgressDialog();
        if (TextUtils.isEmpty(s)) {
            owner.showLoginState();
        } else {
            owner.sessionId = s;
            owner.showProgressState();
        }
    }
}
