package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.Logger;
import com.video.cache.CacheProgressListener;

import java.io.File;

/**
 * Told by the proxy how much of a story's video is cached; once the whole file is there its
 * path is recorded on the story (onDownloadFinish without replaying).
 */
class VideoCacheCallback implements CacheProgressListener {
    final StoryFinalFragment fragment;
    final StoryInfo story;

    VideoCacheCallback(StoryFinalFragment fragment, StoryInfo story) {
        this.fragment = fragment;
        this.story = story;
    }

    @Override
    public void onCacheProgress(final File cacheFile, String url, int percentsAvailable, boolean isRenameComplete) {
        if (isRenameComplete && cacheFile != null) {
            Logger.info("Play", "cached >>> " + cacheFile.getPath());
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.onDownloadFinish(story, "file://" + cacheFile.getPath(), false);
                }
            });
        }
    }
}
