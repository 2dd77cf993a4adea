/*
 * Finishes EditStoryActivity on the UI thread once the new video has been stored.
 */
package com.lorvelix.ui.activity;

class StoryAddFinishRunnable implements Runnable {
    final StoryVideoAddCallback parent;

    StoryAddFinishRunnable(StoryVideoAddCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
