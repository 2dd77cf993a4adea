/*
 * Hides the progress dialog after StoryVideoAddCallback.onSuccess, whether or not a path was
 * produced.
 */
package com.lorvelix.ui.activity;

class StoryAddDismissRunnable implements Runnable {
    final StoryVideoAddCallback parent;

    StoryAddDismissRunnable(StoryVideoAddCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
    }
}
