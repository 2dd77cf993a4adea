/*
 * Receives the result of a blacklist request: success is posted to the activity's handler as
 * BlacklistLoadedRunnable, while error and cancel go through UiThreadHelper to runnables that
 * close the progress dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

class BlacklistResultCallback implements ResultCallback {
    final SettingBlackListActivity activity;

    BlacklistResultCallback(SettingBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(final Object result) {
        activity.handler.post(new BlacklistLoadedRunnable(this, result));
    }

    @Override
    public void onError(final Object error) {
        UiThreadHelper.runOnUiThread(new BlacklistErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        UiThreadHelper.runOnUiThread(new BlacklistCancelRunnable(this));
    }
}
