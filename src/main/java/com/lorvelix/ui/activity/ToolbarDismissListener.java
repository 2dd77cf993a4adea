/*
 * When a dialog is dismissed, restores the overlay and clears the graffiti button's selected state
 * so the toolbar returns to its idle look.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

class ToolbarDismissListener implements DialogInterface.OnDismissListener {
    final UGCEditActivity activity;

    ToolbarDismissListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showOverlay();
        activity.graffitiButton.setSelected(false);
    }
}
