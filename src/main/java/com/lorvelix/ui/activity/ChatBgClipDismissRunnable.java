/*
 * Posted when the background upload is cancelled. It reaches the clip activity through the upload
 * callback, the clip-upload callback and the handler, and only closes the progress dialog.
 */
package com.lorvelix.ui.activity;

class ChatBgClipDismissRunnable implements Runnable {
    final ChatBgUploadCallback parent;

    ChatBgClipDismissRunnable(ChatBgUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.activity.dismissProgressDialog();
    }
}
