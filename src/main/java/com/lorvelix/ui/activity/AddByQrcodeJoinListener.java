/*
 * Handles the result of a group join started from AddByQrcode4AlbumActivity. A response with a
 * positive gid opens GroupMessageActivity for that gid and closes the scanning screen. Errors go
 * through OperationResultRunnable on the UI thread, and a cancel only closes the progress dialog.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.protocol.model.GroupJoinResp;
import com.lorvelix.qdapp.R;

class AddByQrcodeJoinListener implements ResultCallback {
    final AddByQrcode4AlbumActivity activity;

    AddByQrcodeJoinListener(AddByQrcode4AlbumActivity addByQrcode4AlbumActivity) {
        this.activity = addByQrcode4AlbumActivity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object response) {
        GroupJoinResp gr = (GroupJoinResp) response;
        // Only a positive gid continues; any other response leaves the screen as it is and only
        // closes the progress dialog.
        if (gr.gid > 0) {
            Intent intent = new Intent(this.activity, GroupMessageActivity.class);
            // The joined group's id is passed to the chat screen as the "gid" extra.
            intent.putExtra("gid", gr.gid);
            this.activity.startActivity(intent);
            this.activity.finish();
            // overridePendingTransition has to come right after startActivity or finish to replace
            // the default animation for this switch.
            this.activity.overridePendingTransition(R.anim.start_right_entry, R.anim.start_left_out);
            this.activity.dismissProgressDialog();
        } else {
            this.activity.dismissProgressDialog();
        }
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object error) {
        this.activity.runOnUiThread(new OperationResultRunnable(this, error));
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
        this.activity.dismissProgressDialog();
    }
}
