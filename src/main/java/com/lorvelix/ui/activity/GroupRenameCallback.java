/*
 * Receives the result of a group rename and hops to the UI thread through runOnUiThread. Success
 * runs GroupRenameSuccessTask with the groupName held here, and error runs GroupRenameErrorTask.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class GroupRenameCallback implements ResultCallback {
    final GroupNickActivity activity;
    final String groupName;

    GroupRenameCallback(GroupNickActivity activity, String groupName) {
        this.activity = activity;
        this.groupName = groupName;
    }

    @Override
    public void onResp(Object o) {
        activity.runOnUiThread(new GroupRenameSuccessTask(this));
    }

    @Override
    public void onError(Object o) {
        activity.runOnUiThread(new GroupRenameErrorTask(this));
    }

    /**
     * A cancel runs no task, so the screen stays open without feedback.
     */
    @Override
    public void onCancel() {

    }
}
