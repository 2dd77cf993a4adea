/*
 * Shows export progress in the dialog as a percentage: a progress of 0.375 becomes 37 after
 * multiplying by 100 and truncating to int.
 */
package com.lorvelix.ui.activity;

class CutVideoProgressUpdateTask implements Runnable {
    final CutVideoProgressCallback parent;
    final float progress;

    CutVideoProgressUpdateTask(CutVideoProgressCallback parent, float progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void run() {
        parent.parent.activity.updateProgressDialog("转码中" + (int) (progress * 100) + "%");
    }
}
