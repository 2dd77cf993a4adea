/*
 * Logs how much of the header story's video is cached, reporting only when the available
 * percentage is a multiple of five or the cached file has been renamed, and prints the file path
 * or a placeholder when no file is given.
 */
package com.lorvelix.story.ui.adapter;

import java.io.File;

import com.lorvelix.utils.Logger;
import com.video.cache.CacheProgressListener;

class CacheAvailableListener implements CacheProgressListener {
    final VideoPlayRunnable runnable;

    CacheAvailableListener(VideoPlayRunnable videoPlayRunnable) {
        runnable = videoPlayRunnable;
    }

    @Override
    public void onCacheProgress(File cacheFile, String url, int percentsAvailable, boolean isRenameComplete) {
        if (isRenameComplete || percentsAvailable % 5 == 0) {
            Logger.info("Play", "onCacheAvailable >>> " + percentsAvailable
                + " isRenameComplete >>> " + isRenameComplete
                + " cacheFile path >>> " + (cacheFile != null ? cacheFile.getPath() : "Null-File"));
        }
    }
}
