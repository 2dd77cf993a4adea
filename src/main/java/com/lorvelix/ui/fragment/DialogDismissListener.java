package com.lorvelix.ui.fragment;

import android.content.DialogInterface;

/**
 * Forwards every dismissal of the dialog to the fragment's dialogHelper, however the dialog was
 * closed.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ShowDialogRunnable runnable;

    DialogDismissListener(ShowDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runnable.fragment.dialogHelper.onDialogDismiss();
    }
}
