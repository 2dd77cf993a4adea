package com.lorvelix.components.changeface.controller.activity;

import android.content.DialogInterface;

class MoviePreviewActivity$7
        implements DialogInterface.OnDismissListener
{
    final MoviePreviewActivity activity;

    MoviePreviewActivity$7(MoviePreviewActivity paramMoviePreviewActivity)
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
