/*
 * On the UI thread, hides the progress dialog and opens SendStoryActivity with the target path and
 * the incoming video_group extra.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

class StoryMixDoneRunnable implements Runnable {
    final StoryMixCompletionListener parent;

    StoryMixDoneRunnable(StoryMixCompletionListener parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.parent.parent.activity.dismissProgressDialog();

        Intent intent = new Intent();
        intent.setClass(parent.parent.parent.activity.getContext(), SendStoryActivity.class);
        // No channel or filter extras are added, since this branch is reached only when videoInfo
        // is null.
        intent.putExtra("path", parent.mixedPath);
        intent.putExtra("video_group", parent.parent.parent.activity.getIntent().getSerializableExtra("video_group"));
        parent.parent.parent.activity.startActivity(intent);
    }
}
