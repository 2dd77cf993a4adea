package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * Result handler for the "delete chat background" request: on success shows a toast and
 * resets the activity's background; on failure shows a toast.
 */
class ChatBgSetDeleteCallback implements ResultCallback {
    final ChatBgCurSetActivity activity;

    ChatBgSetDeleteCallback(ChatBgCurSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object resp) {
        // The toast and reset touch views, so they are posted to the UI thread.
        activity.postRunOnUiThread(new ChatBgSetDeleteSuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        activity.postRunOnUiThread(new ChatBgSetDeleteFailRunnable(this));
    }

    /**
     * Cancelling shows nothing and leaves the background as it is.
     */
    @Override
    public void onCancel() {
    }
}
