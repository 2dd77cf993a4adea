/*
 * Click listener for the cancel button of ChatBgCurSetActivity's menu dialog. It only dismisses
 * the dialog; unlike the confirm listener, it never calls saveChatBg.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel handler for the menu dialog: dismiss without applying.
 */
class ChatBgSetCancelListener implements View.OnClickListener {
    final ChatBgCurSetActivity activity;

    ChatBgSetCancelListener(ChatBgCurSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace-engine enter and exit calls bracket the dismiss so the click is recorded.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.menuDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
