/*
 * Shows the header's loading view while the video controller reports buffering and hides it when
 * buffering ends; the holder is the one whose player owns the controller.
 */
package com.lorvelix.story.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Build;

import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

class VideoLoadingListener implements StoryVideoController.BufferingListener {
    final StoryHomeHotAdapter adapter;
    final StoryHomeHotAdapter.HeaderViewHolder holder;

    VideoLoadingListener(StoryHomeHotAdapter hotAdapter, StoryHomeHotAdapter.HeaderViewHolder headerViewHolder) {
        adapter = hotAdapter;
        holder = headerViewHolder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBufferingChanged(boolean isBuffering) {
        // Below API 19 buffering changes are ignored, so the loading view keeps whatever state the
        // bind or rendering start left it in.
        if (Build.VERSION.SDK_INT >= 19) {
            if (isBuffering) {
                ViewVisibilityUtils.setVisible(holder.loadingView);
            } else {
                ViewVisibilityUtils.setInvisible(holder.loadingView);
            }
        }
    }
}
