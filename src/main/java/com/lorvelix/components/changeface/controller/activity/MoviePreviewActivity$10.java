package com.lorvelix.components.changeface.controller.activity;

import android.content.DialogInterface;

class MoviePreviewActivity$10
        implements DialogInterface.OnDismissListener
{
    final MoviePreviewActivity activity;

    MoviePreviewActivity$10(MoviePreviewActivity paramMoviePreviewActivity)
    {
        this.activity = paramMoviePreviewActivity;
    }

    public void onDismiss(DialogInterface paramDialogInterface)
    {
        // Clears the reference whichever dialog was dismissed, with no identity check against
        // mTempDialog.
        this.activity.mTempDialog = null;
    }
}
