package com.lorvelix.ui.view;

import android.view.View;
import android.widget.EditText;

import com.lorvelix.callback.AddBuddyCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Ok button of the create-card dialog: hands the note text to the callback.
 */
final class CreateCardConfirmClickListener implements View.OnClickListener {
    final EditText noteEdit;
    final AddBuddyCallback okListener;

    CreateCardConfirmClickListener(EditText editText, AddBuddyCallback addBuddyCallback) {
        this.noteEdit = editText;
        this.okListener = addBuddyCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The text is read even when okListener is null, so noteEdit must be non-null. The
        // dialog is not dismissed here.
        String note = this.noteEdit.getText().toString();
        if (this.okListener != null) {
            this.okListener.onResult(note);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
