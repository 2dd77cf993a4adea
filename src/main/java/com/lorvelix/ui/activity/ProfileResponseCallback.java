/*
 * Refreshes the profile content view when a response arrives. Every other outcome is left to
 * SimpleResultCallback's own handling.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.SimpleResultCallback;

class ProfileResponseCallback extends SimpleResultCallback {

    private final ProfileActivity activity;

    ProfileResponseCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object obj) {
        activity.contentView.refresh();
    }
}
