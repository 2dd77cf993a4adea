package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.callback.DownloadRequest;

/**
 * Progress of a head picture upload (the share's own, its pair's, the helper's): ignored.
 */
class HeadUploadProgressListener implements DownloadRequest {
    final FaceMasterShowResultActivity activity;

    HeadUploadProgressListener(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateProgress(long progress, int percent) {
    }
}
