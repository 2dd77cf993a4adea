/*
 * Forwards each export progress value from CGEVideoUtilsExt to the UI thread, wrapped in a
 * CutVideoProgressUpdateTask, because that task updates a dialog.
 */
package com.lorvelix.ui.activity;

import org.wysaid.nativePort.CGEVideoUtilsExt;

class CutVideoProgressCallback implements CGEVideoUtilsExt.UpdateProgressCallback {
    final CutVideoExportTask parent;

    CutVideoProgressCallback(CutVideoExportTask parent) {
        this.parent = parent;
    }

    @Override
    public void updateProgress(float v) {
        parent.activity.runOnUiThread(new CutVideoProgressUpdateTask(this, v));
    }
}
