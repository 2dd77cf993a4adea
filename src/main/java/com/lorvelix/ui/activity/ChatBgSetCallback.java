package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * Result handler for the chat background request: on success applies the first item in the
 * returned list, configures delete-button visibility based on whether the bg is a default,
 * then displays the loaded image.
 */
class ChatBgSetCallback implements ResultCallback {
    final ChatBgCurSetActivity activity;

    ChatBgSetCallback(ChatBgCurSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(final Object resp) {
        // The result is passed on uncast; the cast to ChatBgResult happens on the UI thread.
        activity.postRunOnUiThread(new ChatBgSetResultRunnable(this, resp));
    }

    @Override
    public void onError(Object error) {
        activity.postRunOnUiThread(new ChatBgSetFailRunnable(this));
    }

    /**
     * Cancelling posts nothing, so any progress dialog stays as it is.
     */
    @Override
    public void onCancel() {
    }
}
