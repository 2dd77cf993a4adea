/*
 * Reads the note typed in the add-buddy dialog when its ok button is clicked and passes it to the
 * callback; nothing here dismisses the dialog.
 */
package com.lorvelix.ui.view;

import android.view.View;
import android.widget.EditText;

import com.lorvelix.callback.AddBuddyCallback;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Ok button of the add-buddy dialog: hands the note text to the callback.
 */
final class AddBuddyConfirmClickListener implements View.OnClickListener {
    final View mAddBuddyRootView;
    final AddBuddyCallback okListener;

    AddBuddyConfirmClickListener(View view, AddBuddyCallback addBuddyCallback) {
        this.mAddBuddyRootView = view;
        this.okListener = addBuddyCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // mAddBuddyRootView must hold an EditText with the id note_edit.
        EditText editText = (EditText) this.mAddBuddyRootView.findViewById(R.id.note_edit);
        // A null Editable reaches the callback as null, not as an empty string.
        String content = editText.getText() != null ? editText.getText().toString() : null;
        if (this.okListener != null) {
            this.okListener.onResult(content);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
