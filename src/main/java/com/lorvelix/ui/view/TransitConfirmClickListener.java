/*
 * Confirm listener for the transit message dialog that reads the edit box text and passes it to
 * the callback, wrapped in click trace calls.
 */
package com.lorvelix.ui.view;

import android.view.View;
import android.widget.EditText;

import com.lorvelix.callback.AddBuddyCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Ok button of the transit message dialog: hands the typed text, never null, to the callback.
 */
final class TransitConfirmClickListener implements View.OnClickListener {
    final EditText editContent;
    final AddBuddyCallback okListener;

    TransitConfirmClickListener(AddBuddyCallback addBuddyCallback, EditText editText) {
        this.okListener = addBuddyCallback;
        this.editContent = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no callback the text is never read and the click does nothing.
        if (this.okListener != null) {
            String content = "";
            // Any exception while reading the text leaves content as the empty string, so the
            // callback still fires with "".
            try {
                content = this.editContent.getText().toString();
            } catch (final Exception e) {
            }
            if (content == null) {
                content = "";
            }
            this.okListener.onResult(content);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
