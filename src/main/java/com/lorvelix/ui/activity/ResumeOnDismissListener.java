/*
 * Starts the camera controller's recording whenever the countdown dialog shown by
 * DelayedDialogRunnable is dismissed.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

class ResumeOnDismissListener implements DialogInterface.OnDismissListener {
    final DelayedDialogRunnable parent;

    ResumeOnDismissListener(DelayedDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.cameraController.startRecording();
    }
}
