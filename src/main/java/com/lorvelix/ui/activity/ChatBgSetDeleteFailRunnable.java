/*
 * Posted by ChatBgSetDeleteCallback.onError. It shows the delete-failed toast and leaves the
 * progress dialog and the background as they were.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ChatBgSetDeleteFailRunnable implements Runnable {
    final ChatBgSetDeleteCallback callback;

    ChatBgSetDeleteFailRunnable(ChatBgSetDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast(R.string.del_chat_bg_failed);
    }
}
