package com.lorvelix.ui.activity;

import android.content.DialogInterface;

/**
 * "Go on editing" in the leave-edit dialog: the dialog closes and the edit stays.
 */
class ContinueEditClickListener implements DialogInterface.OnClickListener {
    final BaseEditActivity activity;

    ContinueEditClickListener(BaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
