/*
 * Hides the progress dialog after StoryVideoUpdateCallback.onSuccess, even when the path was
 * empty.
 */
package com.lorvelix.ui.activity;

class StoryUpdateDismissRunnable implements Runnable {
    final StoryVideoUpdateCallback parent;

    StoryUpdateDismissRunnable(StoryVideoUpdateCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
    }
}
