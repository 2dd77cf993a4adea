/*
 * Leaves edit mode for the paster callback: turns editing off, hides the edit panel, shows the
 * toolbar and switches the back button back to its camera icon.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;

class ResetPanelRunnable implements Runnable {
    final PasterLoadCallback callback;

    ResetPanelRunnable(PasterLoadCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        callback.activity.editController.setEditing(false);
        callback.activity.editPanel.setVisibility(View.GONE);
        callback.activity.showToolbar();
        callback.activity.backButton.setImageResource(R.drawable.camera_btn_back_selector);
    }
}
