/*
 * Posted by ChatBgSetCallback.onError. It closes the progress dialog and shows the failure toast,
 * leaving the current background as it was.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ChatBgSetFailRunnable implements Runnable {
    final ChatBgSetCallback callback;

    ChatBgSetFailRunnable(ChatBgSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast(R.string.logo_creat_failure);
    }
}
