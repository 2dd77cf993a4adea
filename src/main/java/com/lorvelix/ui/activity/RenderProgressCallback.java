/*
 * Maps filter-render progress onto the top tenth of the export progress.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.FilterController;

class RenderProgressCallback implements FilterController.ProgressCallback{
    final RenderTask task;

    RenderProgressCallback(RenderTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(float progress) {
        // The cast applies before the division, so 57.9 becomes 57, then 5, then 95. Inputs from 0
        // to 100 give 90 to 100.
        task.callback.updateProgress((int) progress/10 + 90);
    }
}
