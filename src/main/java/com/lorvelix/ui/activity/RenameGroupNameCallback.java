/*
 * Outcome of the group-rename request. It keeps the requested name so the success task can hand it
 * back, routes both outcomes to the UI thread and ignores cancel.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class RenameGroupNameCallback implements ResultCallback {
    final ChatDetailAlertNameActivity activity;
    final String groupName;

    RenameGroupNameCallback(ChatDetailAlertNameActivity activity, String groupName) {
        this.activity = activity;
        this.groupName = groupName;
    }

    @Override
    public void onResp(Object o) {
        activity.runOnUiThread(new RenameGroupNameSuccessTask(this));
    }

    @Override
    public void onError(Object o) {
        activity.runOnUiThread(new RenameGroupNameErrorTask(this));
    }

    @Override
    public void onCancel() {

    }
}
