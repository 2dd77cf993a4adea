package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Taps on the story: one tap moves to the next story, a second tap within 250 ms makes it a
 * double tap, which likes the story instead. The decision is made by a task run 260 ms after the
 * first tap.
 */
class FullscreenClickListener implements View.OnClickListener {
    final StoryFinalActivity activity;

    FullscreenClickListener(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        long now = System.currentTimeMillis();
        if (activity.advanceTask != null && now - activity.advanceTask.timestamp < 250L) {
            activity.advanceTask.doubleTap = true;
        } else {
            if (activity.advanceTask != null) {
                activity.advanceTask.cancelled = true;
                activity.fullscreenLayout.removeCallbacks(activity.advanceTask);
            }
            activity.advanceTask = activity.new StoryAdvanceTask();
            activity.advanceTask.timestamp = now;
            activity.fullscreenLayout.postDelayed(activity.advanceTask, 260L);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
