/*
 * Posted by ChatBgCurSetCallback.onResp. It closes the progress dialog, then passes the returned
 * background list to the activity's static applyChatBgList.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.network.http.data.result.ChatBgResult;

class ChatBgCurSetResultRunnable implements Runnable {
    final ChatBgCurSetCallback parent;
    final Object result;

    ChatBgCurSetResultRunnable(ChatBgCurSetCallback parent, Object result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
        ChatBgResult resp = (ChatBgResult) result;
        // The cast assumes the payload is a ChatBgResult; a null list only closes the dialog.
        if (resp.list != null) {
            ChatBgCurSetActivity.applyChatBgList(parent.activity, resp.list);
        }
    }
}
