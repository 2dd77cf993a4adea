package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Keep editing: only the discard question closes.
 */
class ExitCancelListener2 implements View.OnClickListener {
    final TagCreatActivity activity;

    ExitCancelListener2(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
