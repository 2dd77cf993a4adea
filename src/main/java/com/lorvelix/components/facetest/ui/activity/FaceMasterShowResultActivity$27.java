package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.callback.DownloadRequest;

/**
 * Upload progress is ignored.
 */
class FaceMasterShowResultActivity$27 implements DownloadRequest {
    final FaceMasterShowResultActivity activity;

    FaceMasterShowResultActivity$27(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateProgress(long progress, int percent) {
    }
}
