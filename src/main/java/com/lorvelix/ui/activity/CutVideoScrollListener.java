/*
 * When the thumbnail strip comes to rest, takes the first visible thumbnail as the clip start. It
 * converts that position to startTime, passes it to the video view and resets the bar.
 */
package com.lorvelix.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

class CutVideoScrollListener extends RecyclerView.OnScrollListener {
    final CutVideoActivity activity;

    CutVideoScrollListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Logger.log("recycler---", newState + "");
        // State 0 is SCROLL_STATE_IDLE, so nothing happens while the strip is being dragged or is
        // settling.
        if (newState == 0) {
            int position = activity.thumbnailList.getChildLayoutPosition(activity.thumbnailList.getChildAt(0));
            // A first child showing less than 13 dp counts as scrolled past. At position 4 with
            // its right edge at 10 dp, the start becomes 5 × thumbnailInterval.
            if (activity.thumbnailList.getChildAt(0).getRight() < (DensityUtils.dp2px(activity.thumbnailList.getContext(), 13.0F))) {
                position++;
            }
            Logger.log("recycler---", newState + "position:" + position);
            activity.progressBar.setProgress(0);
            activity.startTime = position * activity.thumbnailInterval;
            activity.videoView.a(activity.startTime);
            // When videoView.e() is false, any pending message 0 is cleared before a new one is
            // sent, so a single polling loop runs.
            if (!activity.videoView.e()) {
                activity.videoView.c();
                activity.progressHandler.removeMessages(0);
                activity.progressHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
