/*
 * When the overlay is dismissed, starts the pending capture on the activity, makes the shutter
 * unclickable and shows the control bar again.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.controller.OverlayController;

    class UGCCameraStateListener implements OverlayController.RefreshListener {

        final UGCCameraActivity activity;

        UGCCameraStateListener(UGCCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            // pendingVideo takes priority over pendingGif; with neither flag set, a photo is
            // taken.
            if (activity.pendingVideo) {
                activity.takeVideo();
            } else if (activity.pendingGif) {
                activity.takeGif();
            } else {
                activity.takePhoto();
            }
            activity.shutterButton.setClickable(false);
            activity.controlBar.setVisibility(View.VISIBLE);
        }
    }
