/*
 * When the overlay controller reports a dismiss, makes the preview view visible again; it changes
 * nothing else.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.controller.OverlayController;

class ShowViewCallback implements OverlayController.RefreshListener {
    final UGCEditActivity activity;

    ShowViewCallback(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.previewView.setVisibility(View.VISIBLE);
    }
}
