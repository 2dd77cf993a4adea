package com.lorvelix.ui.activity;

import android.content.DialogInterface;

/**
 * The dialog is gone: playback, paused while it showed, goes on.
 */
class DeleteDismissListener implements DialogInterface.OnDismissListener {
    final StoryFinalActivity activity;

    DeleteDismissListener(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialogShowing = false;
        activity.resumePlay();
    }
}
