/*
 * Opens the one-to-one chat screen with a story's author, passing the jid and nick extras.
 */
package com.lorvelix.ui.tools;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lorvelix.chat.ui.SingleMessageActivity;

/**
 * Answers a story in a chat with its author.
 */
public class ReplyHelper {

    public static void replyStory(Fragment fragment, String nickname, String jid) {
        // Without an attached activity there is nothing to start from, and without a jid there is
        // no chat to open, so the call does nothing.
        if (fragment.getActivity() == null || TextUtils.isEmpty(jid)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), SingleMessageActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("nick", nickname);
        fragment.startActivity(intent);
    }
}
