/*
 * UI-thread end of an export into an existing video group: it dismisses the progress dialog,
 * returns RESULT_OK with no data and finishes the cut screen.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;

class CutVideoFinishTask implements Runnable {
    final CutVideoSecondStageListener parent;

    CutVideoFinishTask(CutVideoSecondStageListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.activity.dismissProgressDialog();
        parent.parent.parent.activity.setResult(Activity.RESULT_OK);
        parent.parent.parent.activity.finish();
    }
}
