/*
 * Result callback for saving a remark name in ChatDetailAlertNameActivity. Each outcome posts its
 * own runnable through UiThreadHelper instead of touching the activity directly.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

class AlertNameSaveCallback implements ResultCallback {
    final ChatDetailAlertNameActivity activity;
    /**
     * The submitted alias; on success it goes back to the caller as the "alias" result extra.
     */
    final String alias;

    AlertNameSaveCallback(ChatDetailAlertNameActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public void onResp(Object resp) {
        UiThreadHelper.post(new AlertNameSuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        UiThreadHelper.post(new AlertNameErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        UiThreadHelper.post(new AlertNameCancelRunnable(this));
    }
}
