/*
 * Handles the result of sending a drift reply from an image row: success records an analytics
 * event, updates the drift default count and refreshes the adapter on the UI thread, while an
 * error posts an AdapterRefreshTask instead.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.tendcloud.tenddata.TCAgent;

class DriftReplyCallback implements ResultCallback {
    final ImageMessageViewHolder holder;

    DriftReplyCallback(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResp(Object result) {
        TCAgent.onEvent(QDApplication.getInstance().getApplicationContext(),"drift_reply_suc"); // 漂流回复成功
        DriftEngine.getInstance().updateDriftDefaultNum();
        UiThreadHelper.runOnUiThread(new NotifyDataSetChangedRunnable(this));
    }

    @Override
    public void onError(Object err) {
        UiThreadHelper.runOnUiThread(new AdapterRefreshTask(this));
    }

    @Override
    public void onCancel() {

    }

}
