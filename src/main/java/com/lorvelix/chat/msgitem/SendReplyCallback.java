/*
 * Receives the outcome of sending a drift reply from a gif message. Success records an analytics
 * event, updates the drift engine's default count and posts a list refresh. Failure posts
 * GifReplyErrorRunnable, and cancel is ignored. Both follow-ups go through UiThreadHelper.post
 * rather than touching views inside the callback.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.tendcloud.tenddata.TCAgent;

class SendReplyCallback implements ResultCallback {
    final GifMsgViewHolder holder;

    SendReplyCallback(GifMsgViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResp(Object response) {
        TCAgent.onEvent(QDApplication.getAppContext().getApplicationContext(), "drift_reply_suc");
        DriftEngine.getInstance().updateDriftDefaultNum();
        UiThreadHelper.post(new ReplyNotifyRunnable(this));
    }

    @Override
    public void onError(Object error) {
        UiThreadHelper.post(new GifReplyErrorRunnable(this));
    }

    @Override
    public void onCancel() {
    }
}
