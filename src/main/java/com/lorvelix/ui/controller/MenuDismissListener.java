/*
 * When the filter manager dialog closes, shows the menu view again and then notifies the menu
 * listener if one is set.
 */
package com.lorvelix.ui.controller;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    final CameraFilterMenu owner;

    MenuDismissListener(CameraFilterMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.showView();
        if (this.owner.listener != null)
            this.owner.listener.onMenuDismissed();
    }
}
