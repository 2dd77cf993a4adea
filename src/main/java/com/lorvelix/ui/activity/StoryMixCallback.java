/*
 * Receives the result of generateVideo started by EditStoryClickListener.processVideo.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.ui.controller.FilterController;

class StoryMixCallback implements FilterController.ResultCallback {
    final EditStoryClickListener parent;

    StoryMixCallback(EditStoryClickListener parent) { this.parent = parent; }

    @Override
    public void onSuccess(String path) {
        // With no videoInfo, a_2.a gets the generated path, the group's source_path and a target
        // path with ".dat" replaced by "_mix_out.dat", so a/b.dat becomes a/b_mix_out.dat.
        // StoryMixCompletionListener gets the outcome.
        if (parent.activity.videoInfo == null) {
            VideoGroup group = (VideoGroup) parent.activity.getIntent().getSerializableExtra("video_group");
            String newpath = path.replace(".dat", "_mix_out.dat");
            org.wysaid.f.a_2.a(path, 0.0F, group.source_path, 1.0F, newpath, new StoryMixCompletionListener(this, path, newpath));
        } else {
            // With videoInfo present, the generated path goes straight to SendStoryActivity.
            parent.activity.runOnUiThread(new StoryFilterDoneRunnable(this, path));
        }
    }

    @Override
    public void onError(String exception) {
        // Failures show a toast through StoryMixFailRunnable.
        parent.activity.runOnUiThread(new StoryMixFailRunnable(this));
    }
}
