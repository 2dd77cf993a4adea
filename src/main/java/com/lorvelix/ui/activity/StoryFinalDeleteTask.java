/*
 * run deletes the file at currentStory's localResPath when a story is set. onPostRun calls
 * retryPlay regardless, so playback is retried even when no story was set.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.task.BackgroundTask;

/**
 * 删除本地文件后重新播放
 */
class StoryFinalDeleteTask extends BackgroundTask {
    final StoryFinalFragment fragment;

    StoryFinalDeleteTask(StoryFinalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void run() {
        if (null != fragment.currentStory)
            StoryEngine.deleteFile(fragment.currentStory.localResPath);
    }

    @Override
    protected void onPostRun() {
        fragment.retryPlay();
    }
}
