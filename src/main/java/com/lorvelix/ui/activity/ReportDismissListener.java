package com.lorvelix.ui.activity;

import android.content.DialogInterface;

/**
 * The dialog is gone: playback, paused while it showed, goes on.
 */
class ReportDismissListener implements DialogInterface.OnDismissListener {
    final StoryFinalActivity activity;

    ReportDismissListener(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialogShowing = false;
        activity.resumePlay();
    }
}
