/*
 * Separates single taps from double taps on the full-screen view. Each first tap posts a new
 * PlaybackTask to run 260 ms later and stores the tap time in its delay field. A tap within 250 ms
 * of that time sets doubleTapped on the pending task instead.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 用户点击 双击
 */
class StoryFinalDoubleTapListener implements android.view.View.OnClickListener {
    final StoryFinalFragment fragment;

    StoryFinalDoubleTapListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Logger.debug("WTEST", "mFullScreenLayout onClick");
        long l = System.currentTimeMillis();
        if (fragment.playbackTask != null) {
            // For example, with taps at t and t+200, 200 is under 250, so the task runs at t+260
            // with doubleTapped set. A tap at t+400 cancels and unposts the old task and starts
            // over as a new first tap.
            if (l - fragment.playbackTask.delay < 250L)
                fragment.playbackTask.doubleTapped = true;
            else {
                fragment.playbackTask.cancelled = true;
                fragment.fullscreenView.removeCallbacks(fragment.playbackTask);
                fragment.playbackTask = fragment.new PlaybackTask();
                fragment.playbackTask.delay = l;
                fragment.fullscreenView.postDelayed(fragment.playbackTask, 260L);
            }
        } else {
            fragment.playbackTask = fragment.new PlaybackTask();
            fragment.playbackTask.delay = l;
            fragment.fullscreenView.postDelayed(fragment.playbackTask, 260L);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
