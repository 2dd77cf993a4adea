package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

final class DialogUtils$21 implements View.OnFocusChangeListener {
    final Dialog val$mAddBuddyDialog;

    DialogUtils$21(Dialog dialog) {
        this.val$mAddBuddyDialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, which forces the keyboard up when the note
            // field gains focus.
            this.val$mAddBuddyDialog.getWindow().setSoftInputMode(5);
        }
    }
}
