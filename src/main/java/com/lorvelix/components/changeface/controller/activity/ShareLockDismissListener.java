package com.lorvelix.components.changeface.controller.activity;

import android.content.DialogInterface;

/**
 * Drops the mTempDialog reference when the dialog dismissed is the one it holds.
 */
class ShareLockDismissListener
        implements DialogInterface.OnDismissListener
{
    final MoviePreviewActivity activity;

    ShareLockDismissListener(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog)
    {
        // Clears the field only if it still holds this dialog, so a newer dialog stored there is
        // kept.
        if (dialog == this.activity.mTempDialog) {
            this.activity.mTempDialog = null;
        }
    }
}
