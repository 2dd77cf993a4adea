package com.lorvelix.ui.view;

import android.view.View;
import android.widget.EditText;

import com.lorvelix.callback.AddBuddyCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Ok button of the invite-code dialog: hands the typed code to the callback.
 */
final class InviteCodeConfirmClickListener implements View.OnClickListener {
    final EditText val$editContent;
    final AddBuddyCallback val$okListener;

    InviteCodeConfirmClickListener(AddBuddyCallback addBuddyCallback, EditText editText) {
        this.val$okListener = addBuddyCallback;
        this.val$editContent = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.val$okListener != null) {
            this.val$okListener.onResult(this.val$editContent.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
