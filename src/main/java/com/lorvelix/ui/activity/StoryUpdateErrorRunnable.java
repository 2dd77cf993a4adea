/*
 * Hides the progress dialog when overwriting the current story video reports an error.
 */
package com.lorvelix.ui.activity;

class StoryUpdateErrorRunnable implements Runnable {
    final StoryVideoUpdateCallback parent;

    StoryUpdateErrorRunnable(StoryVideoUpdateCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
    }
}
