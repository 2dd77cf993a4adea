/*
 * Clears the fragment's stored dialog reference when that dialog is dismissed.
 */
package com.lorvelix.ui.fragment;

import android.content.DialogInterface;

/**
 * 监听试图消失
 */
class BaseCameraDismissListener implements DialogInterface.OnDismissListener {
    final BaseCameraFragment fragment;

    BaseCameraDismissListener(BaseCameraFragment f) {
        fragment = f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The identity check leaves the field alone if a different, newer dialog has already
        // replaced the one being dismissed.
        if (dialog == fragment.dialog) {
            fragment.dialog = null;
        }
    }
}
