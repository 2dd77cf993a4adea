/*
 * Runs after an upload completes. It sends the prepared story message, then a text message with
 * the returned URL when it is non-empty. It then toasts success and closes transitDialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.callback.AddBuddyCallback;
import com.lorvelix.qdapp.R;

class StoryUploadCallback implements AddBuddyCallback {
    final StoryFinalFragment fragment;
    final TransitMsgContent content;

    StoryUploadCallback(StoryFinalFragment fragment, TransitMsgContent transitMsgContent) {
        this.fragment = fragment;
        this.content = transitMsgContent;
    }

    @Override
    public void onResult(String url) {
        this.fragment.sendStoryMessage(this.content);
        // A null or empty url sends only the story message; the toast and the dismissal happen
        // either way.
        if (url != null && url.length() > 0) {
            this.fragment.sendTextMessage(url);
        }
        this.fragment.showToast(R.string.ugc_upload_succ);
        this.fragment.transitDialog.dismiss();
    }
}
