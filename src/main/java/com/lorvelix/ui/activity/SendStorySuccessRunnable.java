/*
 * On a successful upload, drives the progress to 100 and schedules the finishing step 200 ms
 * later, the same figure passed to animateProgress.
 */
package com.lorvelix.ui.activity;

class SendStorySuccessRunnable implements Runnable {
    final SendStoryCallback parent;
    final Object response;

    SendStorySuccessRunnable(final SendStoryCallback parent, final Object response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        SendStoryActivity.animateProgress(parent.activity, 100, 200);
        parent.activity.handler.postDelayed(new SendStoryDelayRunnable(this), 200L);
    }
}
