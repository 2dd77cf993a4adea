/*
 * Sends every editor action from the nickname field through a new NickDialogOkListener, passing
 * the dialog's confirm button as the clicked view.
 */
package com.lorvelix.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

/**
 * The keyboard's done key confirms the nick like the OK button.
 */
class NickEditorActionListener implements TextView.OnEditorActionListener {
    final GroupDetailActivity activity;

    NickEditorActionListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // actionId and event are not read, so any editor action confirms, not only done.
        new NickDialogOkListener(activity).onClick(activity.nickDialogView.findViewById(R.id.id_confirm_btn));
        // Returning true marks the action as handled.
        return true;
    }
}
