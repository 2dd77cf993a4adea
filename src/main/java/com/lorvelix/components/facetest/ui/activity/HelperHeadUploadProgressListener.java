package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.callback.DownloadRequest;

/**
 * Upload progress is ignored.
 */
class HelperHeadUploadProgressListener implements DownloadRequest {
    final FaceMasterShowResultActivity activity;

    HelperHeadUploadProgressListener(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateProgress(long progress, int percent) {
    }
}
