/*
 * Clears the activity's activeDialog reference only when that same dialog is dismissed. Dismissing
 * any other dialog leaves the reference untouched, so a newer active dialog is kept.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

class DialogDismissClearListener implements DialogInterface.OnDismissListener {
    final MVCameraActivity activity;

    DialogDismissClearListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog == activity.activeDialog) {
            activity.activeDialog = null;
        }
    }
}
