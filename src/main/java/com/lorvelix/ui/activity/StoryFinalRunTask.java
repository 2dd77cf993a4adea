/*
 * Background task whose onPostRun posts the fragment's retryRunnable through UiThreadHelper with a
 * 1000 ms delay, so the retry runs a second after the background step finishes.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.tools.UiThreadHelper;

class StoryFinalRunTask extends BackgroundTask {
    final StoryFinalFragment fragment;

    StoryFinalRunTask(StoryFinalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void run() {
        if (null != fragment.currentStory) {
        }
    }

    @Override
    protected void onPostRun() {
        UiThreadHelper.postDelayed(fragment.retryRunnable, 1000L);
    }
}
