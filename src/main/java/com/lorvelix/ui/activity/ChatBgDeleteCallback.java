package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * Result handler for the "delete chat background" request. On success shows a toast and
 * resets the activity's background; on failure shows a toast.
 */
class ChatBgDeleteCallback implements ResultCallback {
    final ChatBgCurSetActivity activity;

    ChatBgDeleteCallback(ChatBgCurSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object resp) {
        // The toast and reset touch views, so they are posted to the UI thread.
        activity.postRunOnUiThread(new ChatBgDeleteSuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        activity.postRunOnUiThread(new ChatBgDeleteFailRunnable(this));
    }

    /**
     * Cancelling shows nothing and leaves the background as it is.
     */
    @Override
    public void onCancel() {
    }
}
