package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Note field of the add-buddy dialog: shows the soft keyboard when it gains focus.
 */
final class AddBuddyNoteFocusListener implements View.OnFocusChangeListener {
    final Dialog mAddBuddyDialog;

    AddBuddyNoteFocusListener(Dialog dialog) {
        this.mAddBuddyDialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Forces the keyboard up when the note field gains focus.
            this.mAddBuddyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
