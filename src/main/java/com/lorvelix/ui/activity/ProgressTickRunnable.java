package com.lorvelix.ui.activity;

/**
 * A picture's or gif's showing time is over: the story ends and the next one plays.
 */
class ProgressTickRunnable implements Runnable {
    final StoryFinalActivity activity;

    ProgressTickRunnable(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onPlayEnd();
    }
}
