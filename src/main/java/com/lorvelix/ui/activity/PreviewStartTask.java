/*
 * Runnable that calls start on the activity's preview, reaching the activity through an
 * AddBuddyRecommendCallback.
 */
package com.lorvelix.ui.activity;

class PreviewStartTask implements Runnable {
    final AddBuddyRecommendCallback parent;

    PreviewStartTask(AddBuddyRecommendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.preview.start();
    }
}
