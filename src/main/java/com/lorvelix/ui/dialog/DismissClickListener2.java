package com.lorvelix.ui.dialog;

import android.view.View;

/**
 * The confirm button closes the dialog. dismiss() also cancels the countdown timer.
 */
class DismissClickListener2 implements View.OnClickListener {
    final CountdownDialog2 owner;

    DismissClickListener2(CountdownDialog2 countdownDialog2) {
        owner = countdownDialog2;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
