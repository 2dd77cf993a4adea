package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Confirm handler for the menu dialog: runs the action, then dismisses the dialog.
 */
class ChatBgSetConfirmListener implements View.OnClickListener {
    final ChatBgCurSetActivity activity;

    ChatBgSetConfirmListener(ChatBgCurSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The save runs before the dialog closes. menuDialog must be non-null when this is
        // clicked.
        activity.saveChatBg();
        activity.menuDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
