package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

final class DialogUtils$18 implements View.OnFocusChangeListener {
    final Dialog val$dialog;

    DialogUtils$18(Dialog dialog) {
        this.val$dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE. Losing focus leaves the mode as it is.
            this.val$dialog.getWindow().setSoftInputMode(5);
        }
    }
}
