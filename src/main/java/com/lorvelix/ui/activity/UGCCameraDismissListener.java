/*
 * Dismisses the dialog on any button press; the which argument is ignored, so every button acts
 * the same.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

    class UGCCameraDismissListener implements DialogInterface.OnClickListener {

        final UGCCameraActivity activity;

        UGCCameraDismissListener(UGCCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
