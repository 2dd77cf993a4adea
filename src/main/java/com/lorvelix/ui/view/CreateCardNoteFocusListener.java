package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Note field of the create-card dialog: shows the soft keyboard when it gains focus.
 */
final class CreateCardNoteFocusListener implements View.OnFocusChangeListener {
    final Dialog dialog;

    CreateCardNoteFocusListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Losing focus leaves the mode as it is.
            this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
