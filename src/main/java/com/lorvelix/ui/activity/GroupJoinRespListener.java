/*
 * Handles a group-join response for ImagePagerActivity. A positive gid opens GroupMessageActivity
 * with that gid and closes the pager. Errors go to GroupJoinErrorTask on the UI thread, and a
 * cancel only closes the progress dialog.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.protocol.model.GroupJoinResp;

class GroupJoinRespListener implements ResultCallback {
    final ImagePagerActivity activity;

    GroupJoinRespListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object response) {
        GroupJoinResp gr = (GroupJoinResp) response;
        // The response must be a GroupJoinResp. Only a positive gid opens the group chat; any
        // other gid only closes the progress dialog.
        if (gr.gid > 0) {
            Intent intent = new Intent(this.activity, GroupMessageActivity.class);
            // The group id is passed to the chat screen as the "gid" extra.
            intent.putExtra("gid", gr.gid);
            this.activity.startActivity(intent);
            this.activity.finish();
            // The dialog is dismissed after finish. Unlike the error path, this code runs on
            // whatever thread delivered the response.
            this.activity.dismissProgressDialog();
        } else {
            this.activity.dismissProgressDialog();
        }
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object error) {
        this.activity.runOnUiThread(new GroupJoinErrorTask(this, error));
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
        this.activity.dismissProgressDialog();
    }
}
