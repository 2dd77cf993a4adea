/*
 * Outcome of the group-nickname request. It keeps the requested nickname so the success task can
 * return it, routes both outcomes to the UI thread and ignores cancel.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class RenameGroupNickCallback implements ResultCallback {
    final ChatDetailAlertNameActivity activity;
    final String nickname;

    RenameGroupNickCallback(ChatDetailAlertNameActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onResp(Object o) {
        activity.runOnUiThread(new RenameGroupNickSuccessTask(this));
    }

    @Override
    public void onError(Object o) {
        activity.runOnUiThread(new RenameGroupNickErrorTask(this));
    }

    @Override
    public void onCancel() {

    }
}
