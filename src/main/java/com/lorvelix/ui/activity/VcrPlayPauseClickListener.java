/*
 * Disables upload and shows progress before the upload starts; VcrUploadCallback re-enables the
 * button if the upload fails or is cancelled.
 */
package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Upload: the recorded video becomes the profile's video.
 */
class VcrPlayPauseClickListener implements View.OnClickListener {
    final MyVCRActivity activity;

    VcrPlayPauseClickListener(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With the button disabled, a second tap cannot start a parallel upload.
        activity.uploadButton.setEnabled(false);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.uploadVideo();
    }
}
