/*
 * When the share dialog is dismissed, logs the event, clears shareDialogShowing (not
 * dialogShowing) and calls resume on the fragment.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

import com.lorvelix.utils.Logger;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final StoryFinalFragment fragment;

    ShareDialogDismissListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.debug(StoryFinalFragment.TAG, "mShareDialog onDismiss");
        this.fragment.shareDialogShowing = false;
        this.fragment.resume();
    }
}
