// Stand-in for the video cache library: told how much of a video is in the cache file, and when the
// file is complete.
package com.video.cache;

import java.io.File;

public interface CacheProgressListener {

    void onCacheProgress(File cacheFile, String url, int percentsAvailable, boolean isRenameComplete);
}
