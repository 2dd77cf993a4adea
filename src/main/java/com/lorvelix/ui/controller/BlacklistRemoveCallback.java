/*
 * Receives the outcome of removing the profile user from the blacklist and posts a UI-thread task
 * for success, error or cancel. On success it also clears the owner's flag.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

 class BlacklistRemoveCallback implements ResultCallback {

    final ProfileMenuController owner;

    BlacklistRemoveCallback(ProfileMenuController parent) {
        owner = parent;
    }

    @Override
    public void onResp(Object data) {
        // Cleared on the delivering thread before the task is posted, so a menu or blacklist
        // dialog built after this treats the user as not blacklisted.
        owner.blacklisted = false;
        UiThreadHelper.runOnUiThread(new BlacklistRemoveSuccessTask(this));
    }

    @Override
    public void onError(Object data) {
        UiThreadHelper.runOnUiThread(new BlacklistRemoveFailTask(this));
    }

    @Override
    public void onCancel() {
        UiThreadHelper.runOnUiThread(new BlacklistRemoveCancelTask(this));
    }
}
