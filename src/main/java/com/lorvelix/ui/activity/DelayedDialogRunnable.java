/*
 * Shows a countdown dialog and, through ResumeOnDismissListener, starts the camera controller's
 * recording whenever that dialog is dismissed.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.dialog.CountdownDialog;

class DelayedDialogRunnable implements Runnable {
    final MVCameraActivity activity;

    DelayedDialogRunnable(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CountdownDialog dialog = new CountdownDialog(activity.getContext());
        dialog.show();
        dialog.setOnDismissListener(new ResumeOnDismissListener(this));
    }
}
