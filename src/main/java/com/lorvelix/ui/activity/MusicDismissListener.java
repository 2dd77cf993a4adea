/*
 * Stops and releases the preview music player when its dialog closes, then nulls the field so the
 * released player is not used again.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

class MusicDismissListener implements DialogInterface.OnDismissListener {
    final MVCameraActivity activity;

    MusicDismissListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.musicPlayer.stop();
        activity.musicPlayer.release();
        activity.musicPlayer = null;
    }
}
