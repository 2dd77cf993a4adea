/*
 * Receives the fans-count result for MainActivity. A response is handed, with its payload, to
 * FansCountUpdateRunnable on the UI thread, while errors and cancels are ignored, so the badge
 * keeps its last state.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * 粉丝数结果回调, 用于 MainActivity
 */
class FansCountCallback implements ResultCallback{

    final MainActivity activity;

    FansCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(final Object result) {
        this.activity.runOnUiThread(new FansCountUpdateRunnable(this, result));
    }

    @Override
    public void onError(Object result) {
    }

    @Override
    public void onCancel() {
    }
}
