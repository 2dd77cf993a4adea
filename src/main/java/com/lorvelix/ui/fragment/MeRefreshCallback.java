/*
 * On a successful response, has MeFragment's profile controller reload the current user.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.callback.SimpleResultCallback;

class MeRefreshCallback extends SimpleResultCallback {
    final MeFragment fragment;

    MeRefreshCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResp(Object result) {
        fragment.proInfoController.loadCurrentUser();
    }
}
