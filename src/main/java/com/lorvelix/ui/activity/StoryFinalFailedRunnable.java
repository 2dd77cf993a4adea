/*
 * Posted runnable that shows the failed state through onDeleteOrFailed(false) if the fragment is
 * still added, and does nothing otherwise.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

/**
 * 加载失败的view展现
 */
class StoryFinalFailedRunnable implements Runnable {
    final StoryFinalFragment fragment;

    StoryFinalFailedRunnable(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            Logger.debug(StoryFinalFragment.TAG, "mFailedRunnable");
            fragment.onDeleteOrFailed(false);
        }
    }
}
