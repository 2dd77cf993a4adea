/*
 * Dismisses the activity's exit dialog and nothing else, so the screen and its chosen tags stay as
 * they were.
 */
package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Keep editing: only the discard question closes.
 */
class TagExitCancelListener implements View.OnClickListener {
    final TagCreatActivity activity;

    TagExitCancelListener(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
