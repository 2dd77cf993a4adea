/*
 * A dialog cancel listener that closes the camera fragment through its finish method whenever the
 * dialog is cancelled.
 */
package com.lorvelix.ui.fragment;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    final BaseCameraFragment cameraFragment;

    FinishOnCancelListener(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cameraFragment.finish();
    }
}
