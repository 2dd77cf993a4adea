/*
 * Passes a request's result to the UI thread. Success starts the countdown on countdownView
 * through CountdownStartRunnable, and an error is logged under the activity's tag and then shown
 * through CountdownErrorRunnable; cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;
import com.lorvelix.callback.ResultCallback;

class CountdownCallback implements ResultCallback {
    final NewRegisterAcitivty activity;

    CountdownCallback(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        this.activity.runOnUiThread(new CountdownStartRunnable(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Object data) {
        Logger.d(this.activity.TAG, data.toString());
        this.activity.runOnUiThread(new CountdownErrorRunnable(this, data));
    }
}
