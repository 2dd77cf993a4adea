/*
 * Posted when the background upload fails. It closes the clip activity's progress dialog, reached
 * through the callback chain, and shows the background-failed toast.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ChatBgClipFailRunnable implements Runnable {
    final ChatBgUploadCallback parent;

    ChatBgClipFailRunnable(ChatBgUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.activity.dismissProgressDialog();
        parent.parent.parent.activity.showToast(R.string.profile_bg_failed);
    }
}
