/*
 * Receives the outcome of a story upload and posts success, error or cancel handling to the UI
 * thread. Each outcome is dropped once the activity is marked destroyed, so no runnable is posted
 * for a destroyed screen.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class SendStoryCallback implements ResultCallback {
    final SendStoryActivity activity;

    SendStoryCallback(final SendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(final Object o) {
        if (!activity.isDestory) {
            // The response is handed on to SendStorySuccessRunnable, whose delayed step later
            // reads it as a Snapshot.
            activity.runOnUiThread(new SendStorySuccessRunnable(this, o));
        }
    }

    @Override
    public void onError(final Object o) {
        if (!activity.isDestory) {
            activity.runOnUiThread(new SendStoryErrorRunnable(this));
        }
    }

    @Override
    public void onCancel() {
        if (!activity.isDestory) {
            activity.runOnUiThread(new SendStoryCancelRunnable(this));
        }
    }
}
