/*
 * Receives the outcome of adding the profile user to the blacklist and posts a separate UI-thread
 * task for success, error or cancel. The tasks reach the owner's context through this object.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

 class BlacklistAddCallback implements ResultCallback {

    final ProfileMenuController owner;

    BlacklistAddCallback(ProfileMenuController parent) {
        owner = parent;
    }

    @Override
    public void onResp(Object data) {
        UiThreadHelper.runOnUiThread(new BlacklistAddSuccessTask(this));
    }

    @Override
    public void onError(Object data) {
        UiThreadHelper.runOnUiThread(new BlacklistAddFailTask(this));
    }

    @Override
    public void onCancel() {
        UiThreadHelper.runOnUiThread(new BlacklistAddCancelTask(this));
    }
}
