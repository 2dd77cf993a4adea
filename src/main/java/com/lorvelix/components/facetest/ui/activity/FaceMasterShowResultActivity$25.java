package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.callback.DownloadRequest;

/**
 * Upload progress is ignored.
 */
class FaceMasterShowResultActivity$25 implements DownloadRequest {
    final FaceMasterShowResultActivity activity;

    FaceMasterShowResultActivity$25(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateProgress(long progress, int percent) {
    }
}
