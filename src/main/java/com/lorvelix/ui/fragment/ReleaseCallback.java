package com.lorvelix.ui.fragment;

import com.lorvelix.common.callback.TaskCallback;

/**
 * Completion callback that starts the recorder only when created with shouldRelease true. The
 * result is ignored.
 */
class ReleaseCallback implements TaskCallback<Void> {

    final BaseCameraFragment cameraFragment;
    final boolean shouldRelease;

    ReleaseCallback(BaseCameraFragment cameraFragment, boolean shouldRelease) {
        this.cameraFragment = cameraFragment;
        this.shouldRelease = shouldRelease;
    }

    @Override
    public void onResult(Void result) {
        if (shouldRelease)
            cameraFragment.recorder.startRecording();
    }
}
