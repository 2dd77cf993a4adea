/*
 * Posted when the crop step reports an error, before any upload starts. It closes the clip
 * activity's progress dialog and shows no message.
 */
package com.lorvelix.ui.activity;

class ChatBgClipErrorRunnable implements Runnable {
    final ChatBgClipUploadCallback parent;

    ChatBgClipErrorRunnable(ChatBgClipUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.dismissProgressDialog();
    }
}
