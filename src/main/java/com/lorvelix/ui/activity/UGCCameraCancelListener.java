/*
 * Finishes the camera activity when the dialog this listener is attached to is cancelled.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

    class UGCCameraCancelListener implements DialogInterface.OnCancelListener {

        final UGCCameraActivity activity;

        UGCCameraCancelListener(UGCCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.finish();
        }
    }
