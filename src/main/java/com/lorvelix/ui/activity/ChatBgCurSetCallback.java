package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * Result handler for the chat background request: on success applies the returned background
 * list to the activity; on failure surfaces a toast.
 */
class ChatBgCurSetCallback implements ResultCallback {
    final ChatBgCurSetActivity activity;

    ChatBgCurSetCallback(ChatBgCurSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(final Object resp) {
        // The result is passed on uncast; the cast to ChatBgResult happens on the UI thread.
        activity.postRunOnUiThread(new ChatBgCurSetResultRunnable(this, resp));
    }

    @Override
    public void onError(Object error) {
        activity.postRunOnUiThread(new ChatBgCurSetFailRunnable(this));
    }

    /**
     * Cancelling posts nothing, so any progress dialog stays as it is.
     */
    @Override
    public void onCancel() {
    }
}
