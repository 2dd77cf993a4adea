/*
 * Handles the result of a group-join request made from the QR scan screen. A positive gid opens
 * the group chat and closes the scanner. An error is handed to a runnable on the UI thread, and a
 * cancel only dismisses the progress dialog. The callback keeps no state beyond the activity.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.protocol.model.GroupJoinResp;
import com.lorvelix.qdapp.R;

class GroupJoinCallback implements ResultCallback {
    final ScanQrCodeActivity activity;

    GroupJoinCallback(final ScanQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        final GroupJoinResp resp = (GroupJoinResp)result;
        // Only a positive gid opens the group chat; zero or a negative gid only closes the progress dialog.
        if (resp.gid > 0) {
            final Intent intent = new Intent(activity, GroupMessageActivity.class);
            intent.putExtra("gid", resp.gid);
            activity.startActivity(intent);
            activity.finish();
            // overridePendingTransition takes effect only when called right after startActivity or
            // finish, so it comes after them.
            activity.overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
            activity.dismissProgressDialog();
        } else {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onError(Object o) {
        // The error object is passed on untouched; GroupJoinErrorRunnable maps it to a message.
        activity.runOnUiThread(new GroupJoinErrorRunnable(this, o));
    }

    @Override
    public void onCancel() {
        activity.dismissProgressDialog();
    }
}
