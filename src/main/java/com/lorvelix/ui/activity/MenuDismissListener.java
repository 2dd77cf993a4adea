/*
 * When the menu dialog is dismissed, clears the fragment's dialogShowing flag first and then calls
 * resume on the fragment.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    final StoryFinalFragment fragment;

    MenuDismissListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.dialogShowing = false;
        this.fragment.resume();
    }
}
