/*
 * Runs on the main thread after the header binds a video story, turns the story's resource path
 * into a playable address and hands it to the adapter. Playback goes through MainActivity's
 * VideoCacheServer: a cache listener is attached for the url, and the server's proxy url is what
 * gets played. With any other context nothing happens.
 */
package com.lorvelix.story.ui.adapter;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.utils.Logger;
import com.video.cache.VideoCacheServer;

class VideoPlayRunnable implements java.lang.Runnable {
    final StoryHomeHotAdapter adapter;
    final StoryInfo info;
    final StoryHomeHotAdapter.HeaderViewHolder holder;

    VideoPlayRunnable(StoryHomeHotAdapter hotAdapter, StoryInfo storyInfo, StoryHomeHotAdapter.HeaderViewHolder headerViewHolder) {
        adapter = hotAdapter;
        info = storyInfo;
        holder = headerViewHolder;
    }

    public void run() {
        if (adapter.context instanceof MainActivity) {
            VideoCacheServer hsProxy = ((MainActivity) adapter.context).getVideoCacheServer();

            String url = info.res;
            // Paths not starting with http are expanded by ImageUrlBuilder with the moment
            // argument; https addresses also pass this test and stay unchanged.
            if (!url.startsWith("http")) {
                url = ImageUrlBuilder.buildResUrl(url, "moment");
            }

            Logger.info("Play", "finalFilePath >>> " + hsProxy.getCacheFilePath(url));


            hsProxy.addCacheListener(new CacheAvailableListener(this), url);
            String playUrl = hsProxy.getProxyUrl(url);

            // A failed ping is only logged, and the proxy url is still played.
            if (!hsProxy.isPingOk()) {
                Logger.error(adapter.tag, "isPingNotOK");
            }
            adapter.playOnlineVideo(holder, holder.videoPlayer, playUrl);
        }
    }
}
