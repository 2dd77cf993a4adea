/*
 * Receives the share manager's response and moves to the UI thread: success runs ShareRunnable,
 * which is also handed the message string, and failure runs AddBuddyFailRunnable.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.group.ShareManager;
import com.lorvelix.ui.tools.UiThreadHelper;

class AddBuddyResponseCallback implements ShareManager.ResponseCallback {

    final AddBuddyActivity activity;
    final int index;

    AddBuddyResponseCallback(AddBuddyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void resp(boolean success, String failedMsg) {
        if (success) {
            UiThreadHelper.runOnUiThread(new ShareRunnable(this, failedMsg));
        } else {
            UiThreadHelper.runOnUiThread(new AddBuddyFailRunnable(this));
        }
    }
}
