/*
 * Click handler for the confirm button that dismisses the owning AudioProgressDialog, which also
 * stops that dialog's timer.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

class AudioProgressDismissListener implements View.OnClickListener {
    final AudioProgressDialog owner;

    AudioProgressDismissListener(AudioProgressDialog countdownDialog2) {
        owner = countdownDialog2;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
