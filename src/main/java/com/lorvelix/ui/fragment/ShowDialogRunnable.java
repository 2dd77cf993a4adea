/*
 * Runnable that builds and shows a CountdownDialog for the camera fragment. It then attaches a
 * DialogDismissListener built from itself.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.ui.dialog.CountdownDialog;

class ShowDialogRunnable implements Runnable {

    final BaseCameraFragment fragment;

    ShowDialogRunnable(BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CountdownDialog countdownDialog = new CountdownDialog(fragment.getContext());
        countdownDialog.show();
        countdownDialog.setOnDismissListener(new DialogDismissListener(this));
    }
}
