/*
 * Dismiss listener that nulls the filter menu's dialog field whenever the attached dialog closes,
 * whichever dialog the field now holds.
 */
package com.lorvelix.ui.controller;

import android.content.DialogInterface;

class ResetDialogOnDismissListener implements DialogInterface.OnDismissListener {
    final CameraFilterMenu owner;

    ResetDialogOnDismissListener(CameraFilterMenu cameraFilterMenu) {
        this.owner = cameraFilterMenu;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dialog = null;
    }
}
