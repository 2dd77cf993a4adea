/*
 * Posted by ChatBgSetCallback.onResp. It closes the progress dialog. When the result has a list,
 * it uses the first entry as the current chat background: it stores the entry's URL, sets the
 * delete button's visibility and loads the image into bgView.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.network.http.data.result.ChatBgResult;
import com.nostra13.universalimageloader.core.ImageLoader;

class ChatBgSetResultRunnable implements Runnable {
    final ChatBgSetCallback callback;
    final Object result;

    ChatBgSetResultRunnable(ChatBgSetCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        ChatBgResult resp = (ChatBgResult) result;
        if (resp.list != null) {
            ChatBgResult.ChatBg bg = resp.list.get(0);
            // firstLoad makes applyChatBg run only on the first result. Later results still
            // refresh bgUrl, the delete button and the preview.
            if (callback.activity.firstLoad) {
                ChatBgCurSetActivity.applyChatBg(callback.activity, bg);
                callback.activity.firstLoad = false;
            }
            callback.activity.bgUrl = bg.bg;
            // A default background (is_default of 1) hides the delete button; any other value
            // shows it.
            if (bg.is_default == 1) {
                callback.activity.deleteView.setVisibility(View.GONE);
            } else {
                callback.activity.deleteView.setVisibility(View.VISIBLE);
            }
            String url = ImageUrlBuilder.buildUrl(bg.bg, false, "avatar");
            ImageLoader.getInstance().displayImage(url, callback.activity.bgView);
        }
    }
}
