package com.lorvelix.components.changeface.controller.activity;

import android.content.DialogInterface;

/**
 * Drops the mTempDialog reference when the score-lock dialog is dismissed.
 */
class ScoreLockDismissListener
        implements DialogInterface.OnDismissListener
{
    final MoviePreviewActivity activity;

    ScoreLockDismissListener(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog)
    {
        // Clears the reference whichever dialog was dismissed, with no identity check against
        // mTempDialog.
        this.activity.mTempDialog = null;
    }
}
