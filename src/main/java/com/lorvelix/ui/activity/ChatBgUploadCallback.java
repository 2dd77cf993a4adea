/*
 * Result callback for uploading the cropped chat background. Each outcome posts its own runnable
 * through UiThreadHelper, and that runnable reaches the clip activity through this object's parent
 * chain.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * Upload handler started from {@link ChatBgClipUploadCallback#onResp(Object)}: reports the
 * upload result on the UI thread.
 */
class ChatBgUploadCallback implements ResultCallback {
    final ChatBgClipUploadCallback parent;

    ChatBgUploadCallback(ChatBgClipUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(Object resp) {
        UiThreadHelper.post(new ChatBgClipSuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        UiThreadHelper.post(new ChatBgClipFailRunnable(this));
    }

    /**
     * Cancel is handled apart from error: it only dismisses the progress dialog and shows no
     * toast.
     */
    @Override
    public void onCancel() {
        UiThreadHelper.post(new ChatBgClipDismissRunnable(this));
    }
}
