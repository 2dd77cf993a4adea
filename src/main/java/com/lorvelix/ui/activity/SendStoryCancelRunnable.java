/*
 * On a cancelled upload, stops the progress animation if there is one and closes the progress
 * dialog.
 */
package com.lorvelix.ui.activity;

class SendStoryCancelRunnable implements Runnable {
    final SendStoryCallback parent;

    SendStoryCancelRunnable(final SendStoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A null progressAnimator means there is no animation to cancel.
        if (parent.activity.progressAnimator != null) {
            parent.activity.progressAnimator.cancel();
        }
        parent.activity.dismissProgressDialog();
    }
}
