/*
 * Takes the text typed in ChatDetailActivity's add dialog and sends a buddy request through
 * UserManager. The request goes to the chat's jid, with the other user's nickname. Only a success
 * response shows a toast; errors and cancels are silently dropped.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.AddBuddyCallback;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.UserManager;

/**
 * Sends the friend request with the words typed in the add dialog, then closes it.
 */
class AddBuddyDialogListener implements AddBuddyCallback {
    final ChatDetailActivity activity;

    AddBuddyDialogListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String text) {
        // activity.userInfo must be non-null here, because its nickname is read directly.
        UserManager.getInstance().addBuddy(activity.jid, null, activity.userInfo.nickname, text, 0, new ResultCallback() {
            @Override
            public void onResp(Object o) {
                // The toast is posted to the UI thread because onResp may be called from another
                // thread.
                activity.postRunOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showToast(com.lorvelix.qdapp.R.string.add_buddy_req_sent);
                    }
                });
            }

            @Override
            public void onError(Object o) {
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog closes at once, before any answer arrives, so it closes even when the request
        // later fails.
        activity.addBuddyDialog.dismiss();
    }
}
