package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.callback.DownloadRequest;

/**
 * Upload progress is ignored.
 */
class SingleShareUploadProgressListener implements DownloadRequest {
    final FaceMasterShowResultActivity activity;

    SingleShareUploadProgressListener(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateProgress(long progress, int percent) {
    }
}
