/*
 * Clears the filter menu's dialog field only when the dismissed dialog is the one still stored, so
 * a newer dialog assigned meanwhile stays referenced.
 */
package com.lorvelix.ui.controller;

import android.content.DialogInterface;

class ConditionalDialogDismissListener implements DialogInterface.OnDismissListener {
    final CameraFilterMenu owner;

    ConditionalDialogDismissListener(CameraFilterMenu cameraFilterMenu) {
        this.owner = cameraFilterMenu;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog == this.owner.dialog) {
            this.owner.dialog = null;
        }
    }
}
