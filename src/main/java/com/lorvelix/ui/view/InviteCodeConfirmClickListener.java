/*
 * Passes the text in the dialog's box to the callback when the ok button is tapped, between the
 * tracing engine's enter and exit calls.
 */
package com.lorvelix.ui.view;

import android.view.View;
import android.widget.EditText;

import com.lorvelix.callback.AddBuddyCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Ok button of the invite-code dialog: hands the typed code to the callback.
 */
final class InviteCodeConfirmClickListener implements View.OnClickListener {
    final EditText editContent;
    final AddBuddyCallback okListener;

    InviteCodeConfirmClickListener(AddBuddyCallback addBuddyCallback, EditText editText) {
        this.okListener = addBuddyCallback;
        this.editContent = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no callback the tap does nothing; the text goes as typed, even empty or untrimmed,
        // and this listener does not dismiss the dialog.
        if (this.okListener != null) {
            this.okListener.onResult(this.editContent.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
