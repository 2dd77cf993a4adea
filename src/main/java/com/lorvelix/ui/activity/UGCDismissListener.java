/*
 * On dialog dismissal, resumes playback when dataType is 1: the editor is cast to PasterPlayer,
 * set to processing and played. Any other type does nothing.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

import com.lorvelix.ui.controller.PasterPlayer;

class UGCDismissListener implements DialogInterface.OnDismissListener {
    final NewUGCEditActivity activity;

    UGCDismissListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.dataType == 1) {
            // The cast depends on the editor being a PasterPlayer whenever dataType is 1.
            PasterPlayer videoController = (PasterPlayer) activity.editor;
            videoController.setProcessing(true);
            videoController.play();
        }
    }
}
