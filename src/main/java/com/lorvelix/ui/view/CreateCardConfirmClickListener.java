package com.lorvelix.ui.view;

import android.view.View;
import android.widget.EditText;

import com.lorvelix.callback.AddBuddyCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Ok button of the create-card dialog: hands the note text to the callback.
 */
final class CreateCardConfirmClickListener implements View.OnClickListener {
    final EditText val$noteEdit;
    final AddBuddyCallback val$okListener;

    CreateCardConfirmClickListener(EditText editText, AddBuddyCallback addBuddyCallback) {
        this.val$noteEdit = editText;
        this.val$okListener = addBuddyCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The text is read even when val$okListener is null, so val$noteEdit must be non-null. The
        // dialog is not dismissed here.
        String note = this.val$noteEdit.getText().toString();
        if (this.val$okListener != null) {
            this.val$okListener.onResult(note);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
