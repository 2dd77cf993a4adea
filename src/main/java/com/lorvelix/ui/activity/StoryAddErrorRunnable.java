/*
 * Hides the progress dialog when saving the story as a new video reports an error.
 */
package com.lorvelix.ui.activity;

class StoryAddErrorRunnable implements Runnable {
    final StoryVideoAddCallback parent;

    StoryAddErrorRunnable(StoryVideoAddCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
    }
}
