/*
 * When the dialog is dismissed, clears the fragment's dialogShowing flag first and only then calls
 * resume on the fragment.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

class FragmentDismissListener implements DialogInterface.OnDismissListener {
    final StoryFinalFragment fragment;

    FragmentDismissListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.dialogShowing = false;
        this.fragment.resume();
    }
}
