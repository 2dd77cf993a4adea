/*
 * Saves the public-state text when the send action fires or an Enter key event arrives. It returns
 * true only in those cases to mark the event as consumed.
 */
package com.lorvelix.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitEditorActionListener implements TextView.OnEditorActionListener {

    private final PublicStateActivity activity;

    SubmitEditorActionListener(PublicStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // For many editor actions the event is null, so it is checked before its key code is read.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            activity.save();
            handled = true;
        }
        return handled;
    }
}
