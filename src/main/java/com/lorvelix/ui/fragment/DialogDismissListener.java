package com.lorvelix.ui.fragment;

import android.content.DialogInterface;

/**
 * Starts the fragment's recorder when the countdown dialog closes (it always runs to its end).
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ShowDialogRunnable runnable;

    DialogDismissListener(ShowDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runnable.fragment.recorder.startRecording();
    }
}
