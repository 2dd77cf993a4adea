/*
 * Turns a jid search reply into navigation on the UI thread. A reply that yields no user shows a
 * toast and closes the progress dialog. Otherwise the result opens either a chat, for one fixed
 * jid, or the user's profile, then saves the query to history. The activity's resultHandled flag
 * stops any later result from opening another screen.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.protocol.model.GetUserResp;

import qd.protocol.messages.qd_mailer;

class SearchJidResultRunnable implements Runnable {
    final SearchJidCallback parent;
    final Object response;

    SearchJidResultRunnable(final SearchJidCallback parent, final Object response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // GetUserCallback hands on the raw reply of the lookup
        final UserInfo userInfo = UserInfo.convert(new GetUserResp((qd_mailer) response));
        // In this branch the query is not saved to history.
        if (userInfo == null) {
            parent.activity.showToast("没有搜索到结果");
            parent.activity.dismissProgressDialog();
        }
        else {
            parent.activity.dismissProgressDialog();
            // The flag is checked and set only here, so after one handled result no later reply
            // starts another activity or saves history again.
            if (!parent.activity.resultHandled) {
                // This one jid goes straight to a chat with a fixed nick instead of a profile.
                if ("10000001".equals(userInfo.jid)) {
                    final Intent intent = new Intent(parent.activity, SingleMessageActivity.class);
                    intent.putExtra("jid", "10000001");
                    intent.putExtra("nick", "伙星-Eva");
                    parent.activity.startActivity(intent);
                }
                else {
                    final Intent intent2 = new Intent(parent.activity, ProfileActivity.class);
                    intent2.putExtra("jid", userInfo.jid);
                    parent.activity.startActivity(intent2);
                }
                parent.activity.saveHistory(parent.query);
                parent.activity.refreshHistory();
                parent.activity.resultHandled = true;
            }
        }
    }
}
