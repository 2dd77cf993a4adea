/*
 * Receives the fans-list request result for AddMeBuddyActivity and moves each outcome onto the UI
 * thread. A response goes to AddMeBuddyFansRunnable with its payload, an error goes to
 * NetworkErrorRunnable, and a cancel goes to ShowNetworkErrorRunnable.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * 获取粉丝列表的回调, 用于 AddMeBuddyActivity
 */
class AddMeFansCallback implements ResultCallback {

    final AddMeBuddyActivity activity;
    final boolean flag;

    AddMeFansCallback(final AddMeBuddyActivity activity, final boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onResp(final Object obj) {
        this.activity.runOnUiThread(new AddMeBuddyFansRunnable(this, obj));
    }

    @Override
    public void onError(Object result) {
        this.activity.runOnUiThread(new NetworkErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(new ShowNetworkErrorRunnable(this));
    }
}
