/*
 * Handles the result of a drift reply sent from SnapshotViewHolder.onMsgBound. On success it logs
 * a TCAgent event and calls DriftEngine.updateDriftDefaultNum. Both success and error then post a
 * refresh task through UiThreadHelper, so the adapter is redrawn on the UI thread and not on the
 * thread that delivered the result.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.tendcloud.tenddata.TCAgent;

class SnapshotDriftReplyCallback implements ResultCallback {

    final SnapshotViewHolder holder;

    SnapshotDriftReplyCallback(SnapshotViewHolder tasker) {
        holder = tasker;
    }

    @Override
    public void onResp(Object obj) {
        TCAgent.onEvent(QDApplication.getAppContext().getApplicationContext(), "drift_reply_suc");
        DriftEngine.getInstance().updateDriftDefaultNum();
        UiThreadHelper.runOnUiThread(new DriftReplyRefreshTask(this));
    }

    @Override
    public void onError(Object obj) {
        UiThreadHelper.runOnUiThread(new DriftErrorRefreshTask(this));
    }

    @Override
    public void onCancel() {
    }
}
