/*
 * Receives the result of a group nickname change and hops to the UI thread through runOnUiThread.
 * Success runs GroupNickSuccessTask with the nick held here, and error runs GroupNickErrorTask.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class GroupNickCallback implements ResultCallback {
    final GroupNickActivity activity;
    final String nick;

    GroupNickCallback(GroupNickActivity activity, String nick) {
        this.activity = activity;
        this.nick = nick;
    }

    @Override
    public void onResp(Object o) {
        activity.runOnUiThread(new GroupNickSuccessTask(this));

    }

    @Override
    public void onError(Object o) {
        activity.runOnUiThread(new GroupNickErrorTask(this));
    }

    /**
     * A cancel runs no task, so no toast is shown.
     */
    @Override
    public void onCancel() {

    }
}
