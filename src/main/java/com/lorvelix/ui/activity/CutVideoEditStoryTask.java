/*
 * UI-thread step after an export when the activity has no video group: it closes the progress
 * dialog and opens the story editor with the new VideoInfo.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.db.bean.VideoInfo;

class CutVideoEditStoryTask implements Runnable {
    final CutVideoSecondStageListener parent;
    final VideoInfo info;

    CutVideoEditStoryTask(CutVideoSecondStageListener parent, VideoInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        // The chain parent.parent.parent walks from the second-stage listener to the first-stage
        // listener, then to the export task, to reach the activity.
        parent.parent.parent.activity.dismissProgressDialog();
        Intent intent = EditStoryActivity.newIntent(parent.parent.parent.activity, null, info);
        parent.parent.parent.activity.startActivity(intent);
    }
}
