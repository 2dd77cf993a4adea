/*
 * Posted by ChatBgCurSetCallback.onError. It closes the progress dialog and shows the failure
 * toast, leaving the current background unchanged.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ChatBgCurSetFailRunnable implements Runnable {
    final ChatBgCurSetCallback parent;

    ChatBgCurSetFailRunnable(ChatBgCurSetCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
        parent.activity.showToast(R.string.logo_creat_failure);
    }
}
