package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * A member's profile arrived: the rows are drawn again with the names it gives.
 */
class BuddyRequestCallback implements ResultCallback {
    final GroupDetailActivity activity;

    BuddyRequestCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.parseMembers();
                activity.membersAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Object error) {
    }

    @Override
    public void onCancel() {
    }
}
