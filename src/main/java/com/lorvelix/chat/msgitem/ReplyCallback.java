/*
 * Result callback for a drift reply made from a voice message holder. On success it logs a
 * drift_reply_suc event, calls updateDriftDefaultNum and posts a list refresh. An error only posts
 * a refresh, and cancel does nothing. Refreshes are posted to the UI thread rather than run in the
 * callback.
 */
package com.lorvelix.chat.msgitem;

import android.content.Context;

import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.tendcloud.tenddata.TCAgent;

class ReplyCallback implements ResultCallback {
    final ChatAudioMsgHolder owner;
    ReplyCallback(ChatAudioMsgHolder owner1){
        this.owner = owner1;
    }
    @Override
    public void onResp(Object data) {
        Context context = QDApplication.getAppContext().getApplicationContext();
        TCAgent.onEvent(context, "drift_reply_suc");
        DriftEngine.getInstance().updateDriftDefaultNum();
        UiThreadHelper.runOnUiThread(new ReplySuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        UiThreadHelper.runOnUiThread(new ReplyErrorRunnable(this));
    }

    @Override
    public void onCancel() {
    }
}
