/*
 * Receives the result of a drift reply sent from TextMsgHolder.onMsgBound. Success records an
 * analytics event, calls updateDriftDefaultNum and posts a list refresh; failure only posts the
 * refresh, and cancel does nothing. Refreshes go through UiThreadHelper, so the adapter is touched
 * on the UI thread whatever thread the engine reports from.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.tendcloud.tenddata.TCAgent;

 class TextDriftReplyCallback implements ResultCallback {
    final  TextMsgHolder holder;
     TextDriftReplyCallback(TextMsgHolder holder) {
             this.holder = holder;
             }

@Override
public void onResp(Object obj) {
        TCAgent.onEvent(QDApplication.getAppContext().getApplicationContext(), "drift_reply_suc");
        DriftEngine.getInstance().updateDriftDefaultNum();
        UiThreadHelper.runOnUiThread(new DriftSuccessRefresher(this));
        }

        @Override
public void onCancel() {

        }

        @Override
public void onError(Object obj) {
        UiThreadHelper.runOnUiThread(new DriftErrorRefresher(this));
        }
        }
