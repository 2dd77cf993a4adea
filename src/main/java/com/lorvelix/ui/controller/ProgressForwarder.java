/*
 * Passes each progress value from the native video utilities straight to the caller's
 * ProgressCallback.
 */
package com.lorvelix.ui.controller;

import org.wysaid.nativePort.CGEVideoUtils;

//转发处理进度
class ProgressForwarder implements CGEVideoUtils.UpdateProgressCallback {
    final PasterPlayer controller;
    final FilterController.ProgressCallback progressCallback;

    ProgressForwarder(PasterPlayer controller, FilterController.ProgressCallback progressCallback) {
        this.controller = controller;
        this.progressCallback = progressCallback;
    }

    @Override
    public void updateProgress(final float progress) {
        // A null progress callback is allowed and simply means progress is not reported.
        if (progressCallback != null) {
            progressCallback.onProgress(progress);
        }
    }
}
