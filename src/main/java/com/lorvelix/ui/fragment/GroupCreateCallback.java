/*
 * Receives the result of ContactSelectFragment's group creation and moves the handling to the UI
 * thread: success posts GroupCreatedRunnable with the result, error posts
 * GroupCreateErrorRunnable, and cancel does nothing.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

class GroupCreateCallback implements ResultCallback {
    final ContactSelectFragment owner;

    GroupCreateCallback(ContactSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResp(Object result) {
        UiThreadHelper.runOnUiThread(new GroupCreatedRunnable(this, result));
    }

    @Override
    public void onError(Object error) {
        UiThreadHelper.runOnUiThread(new GroupCreateErrorRunnable(this));
    }

    @Override
    public void onCancel() {

    }
}
