/*
 * Posted by ChatBgSetDeleteCallback.onResp. It shows the delete-succeeded toast, then calls the
 * activity's resetChatBg.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ChatBgSetDeleteSuccessRunnable implements Runnable {
    final ChatBgSetDeleteCallback callback;

    ChatBgSetDeleteSuccessRunnable(ChatBgSetDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast(R.string.del_chat_bg_succ);
        callback.activity.resetChatBg();
    }
}
