/*
 * Gives the shutter button its recording look: it clears the image, resizes the button to the
 * given size, and shows the circular progress on its progress background. The callback, if any,
 * then receives null; ReleaseCallback uses that point to start the recorder.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.qdapp.R;

class ShutterProgressRunnable implements Runnable {

    final TaskCallback callback;
    final BaseCameraFragment cameraFragment;
    final int size;

    ShutterProgressRunnable(BaseCameraFragment cameraFragment, int size, TaskCallback callback) {
        this.cameraFragment = cameraFragment;
        this.callback = callback;
        this.size = size;
    }

    @Override
    public void run() {
        cameraFragment.takeButton.setImageDrawable(null);
        cameraFragment.takeButton.getLayoutParams().width = size;
        cameraFragment.takeButton.getLayoutParams().height = size;
        cameraFragment.takeButton.requestLayout();
        cameraFragment.circleProgress.setShowProgress(true);
        cameraFragment.circleProgress.setBackgroundResource(R.drawable.camera_progress_bg);
        // A null callback is allowed and skipped.
        if(callback != null) {
            callback.onResult(null);
        }
    }
}
