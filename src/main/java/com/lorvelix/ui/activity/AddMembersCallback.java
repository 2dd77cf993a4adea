/*
 * Handles the result of adding members to a group. On success it calls
 * GroupDetailActivity.reloadMembers directly. On error it posts the failure toast through
 * runOnUiThread, so the toast shows on the UI thread whichever thread reports it. Cancel does
 * nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.R;

/**
 * New members were added: the group is fetched again to show them.
 */
class AddMembersCallback implements ResultCallback {
    final GroupDetailActivity activity;

    AddMembersCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        activity.reloadMembers();
    }

    @Override
    public void onError(Object error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(R.string.operate_failed);
            }
        });
    }

    @Override
    public void onCancel() {
    }
}
