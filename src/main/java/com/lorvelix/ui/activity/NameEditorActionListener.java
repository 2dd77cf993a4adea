/*
 * Lets the rename field's keyboard action confirm the name.
 */
package com.lorvelix.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

/**
 * The keyboard's done key confirms the name like the OK button.
 */
class NameEditorActionListener implements TextView.OnEditorActionListener {
    final GroupDetailActivity activity;

    NameEditorActionListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // actionId is not checked, so every editor action runs the OK listener, which gets the
        // confirm button as its view.
        new NameDialogOkListener(activity).onClick(activity.nameDialogView.findViewById(R.id.id_confirm_btn));
        // Returning true consumes the action.
        return true;
    }
}
