/*
 * Restores the shutter button to buttonSize and to its take image, and hides the circular progress
 * with its background removed. It undoes what ShutterProgressRunnable sets, and the optional
 * callback then receives null.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.qdapp.R;

class ResetShutterRunnable implements Runnable {

    final BaseCameraFragment cameraFragment;
    final TaskCallback callback;

    ResetShutterRunnable(BaseCameraFragment cameraFragment, TaskCallback callback) {
        this.cameraFragment = cameraFragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        cameraFragment.takeButton.getLayoutParams().width = cameraFragment.buttonSize;
        cameraFragment.takeButton.getLayoutParams().height = cameraFragment.buttonSize;
        cameraFragment.takeButton.requestLayout();
        cameraFragment.takeButton.setImageResource(R.drawable.camera_take_selector);
        cameraFragment.circleProgress.setShowProgress(true);
        cameraFragment.circleProgress.setVisibility(View.GONE);
        cameraFragment.circleProgress.setBackgroundDrawable(null);
        // A null callback is allowed and skipped.
        if(callback != null) {
            callback.onResult(null);
        }
    }
}
