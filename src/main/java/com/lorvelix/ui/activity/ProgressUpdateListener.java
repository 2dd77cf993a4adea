/*
 * Forwards export progress from the filter controller to the UI thread, where
 * UpdateProgressRunnable writes it into the progress dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.ui.tools.UiThreadHelper;

class ProgressUpdateListener implements FilterController.ProgressCallback {

    final UGCEditActivity activity;

    ProgressUpdateListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float percent) {
        UiThreadHelper.runOnUiThread(new UpdateProgressRunnable(this, percent));
    }
}
