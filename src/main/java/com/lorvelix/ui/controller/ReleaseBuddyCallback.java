/*
 * Receives the result of the delete-buddy request started by ReleaseBuddyListener and posts a
 * UI-thread runnable for success, error or cancel. The runnables reach the controller through
 * parent.owner.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

 class ReleaseBuddyCallback implements ResultCallback {

    final ReleaseBuddyListener parent;

    ReleaseBuddyCallback(ReleaseBuddyListener parent1) {
        parent = parent1;
    }

    @Override
    public void onResp(Object data) {
        UiThreadHelper.runOnUiThread(new ReleaseBuddySuccessTask(this));
    }

    @Override
    public void onError(Object data) {
        UiThreadHelper.runOnUiThread(new ReleaseFailDialogRunnable(this));
    }

    @Override
    public void onCancel() {
        UiThreadHelper.runOnUiThread(new ReleaseFailDialogRetryRunnable(this));
    }
}
