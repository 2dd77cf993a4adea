/*
 * On the UI thread, hides the progress dialog and opens SendStoryActivity. The intent carries the
 * generated path, the existing videoInfo's channel ids and filter id, and the incoming video_group
 * extra.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

class StoryFilterDoneRunnable implements Runnable {
    final StoryMixCallback parent;
    final String path;

    StoryFilterDoneRunnable(StoryMixCallback parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void run() {
        parent.parent.activity.dismissProgressDialog();

        Intent intent = new Intent();
        intent.setClass(parent.parent.activity.getContext(), SendStoryActivity.class);
        intent.putExtra("path", path);
        // videoInfo must be non-null here; StoryMixCallback only posts this runnable in that case.
        intent.putExtra("default_channel", parent.parent.activity.videoInfo.getChannelIds());
        intent.putExtra("filter_id", parent.parent.activity.videoInfo.filterId);
        intent.putExtra("video_group", parent.parent.activity.getIntent().getSerializableExtra("video_group"));
        parent.parent.activity.startActivity(intent);
    }
}
