package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.ChatBgManager;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * Once the cropped image is ready, uploads it as chat background and reports the outcome on
 * the UI thread.
 */
class ChatBgClipUploadCallback implements ResultCallback {
    final ChatBgClipActivity.ChatBgClipHandler parent;

    ChatBgClipUploadCallback(ChatBgClipActivity.ChatBgClipHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(Object resp) {
        // Starts the upload from this callback's thread. It reads jid, sourceUrl and bgName as
        // they stand when the crop result arrives.
        ChatBgManager.getInstance().uploadBg(
                parent.activity.jid,
                parent.activity.sourceUrl,
                parent.activity.bgName,
                new ChatBgUploadCallback(this));
    }

    @Override
    public void onError(Object error) {
        // A crop failure only dismisses the progress dialog; no toast is shown and no upload
        // starts.
        UiThreadHelper.post(new ChatBgClipErrorRunnable(this));
    }

    @Override
    public void onCancel() {
    }
}
