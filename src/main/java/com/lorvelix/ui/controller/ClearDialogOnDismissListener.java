/*
 * On dismissal of a dialog it is attached to, clears the filter menu's dialog field
 * unconditionally, even if another dialog has since been stored there.
 */
package com.lorvelix.ui.controller;

import android.content.DialogInterface;

class ClearDialogOnDismissListener implements DialogInterface.OnDismissListener {
    final CameraFilterMenu owner;

    ClearDialogOnDismissListener(CameraFilterMenu cameraFilterMenu) {
        this.owner = cameraFilterMenu;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dialog = null;
    }
}
