package com.lorvelix.components.changeface.controller.activity;

import android.content.DialogInterface;

/**
 * Drops the mTempDialog reference when the dialog dismissed is the one it holds.
 */
class ShareLockDismissListener
        implements DialogInterface.OnDismissListener
{
    final MoviePreviewActivity activity;

    ShareLockDismissListener(MoviePreviewActivity paramMoviePreviewActivity)
    {
        this.activity = paramMoviePreviewActivity;
    }

    public void onDismiss(DialogInterface paramDialogInterface)
    {
        // Clears the field only if it still holds this dialog, so a newer dialog stored there is
        // kept.
        if (paramDialogInterface == this.activity.mTempDialog) {
            this.activity.mTempDialog = null;
        }
    }
}
