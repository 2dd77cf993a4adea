/*
 * Turns a group-join error code into an alert dialog on ImagePagerActivity, then closes the
 * progress dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class GroupJoinErrorTask implements Runnable {
    final Object error;
    final GroupJoinRespListener parent;

    GroupJoinErrorTask(GroupJoinRespListener groupJoinRespListener, Object error) {
        this.parent = groupJoinRespListener;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.error != null) {
            // A non-null error must be an Integer. Each known code has its own message; for
            // example, 7 shows qrcode_off. Any other code, like a null error, shows
            // operate_failed.
            int code = ((Integer) this.error).intValue();
            if (code == 6) {
                this.parent.activity.showAlertDialog(R.string.group_no_more);
            } else if (code == 5) {
                this.parent.activity.showAlertDialog(R.string.it_is_not_friend);
            } else if (code == -2) {
                this.parent.activity.showAlertDialog(R.string.net_disconected);
            } else if (code == 7) {
                this.parent.activity.showAlertDialog(R.string.qrcode_off);
            } else if (code == 8) {
                this.parent.activity.showAlertDialog(R.string.qrcode_expired);
            } else {
                this.parent.activity.showAlertDialog(R.string.operate_failed);
            }
        } else {
            this.parent.activity.showAlertDialog(R.string.operate_failed);
        }
        // This runs after every branch, so the progress dialog closes whatever the code.
        this.parent.activity.dismissProgressDialog();
    }
}
