/*
 * Finishes EditStoryActivity on the UI thread once the video record has been updated in place.
 */
package com.lorvelix.ui.activity;

class StoryUpdateFinishRunnable implements Runnable {
    final StoryVideoUpdateCallback parent;

    StoryUpdateFinishRunnable(StoryVideoUpdateCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
