/*
 * Shows the alert that matches a group-join error code on the UI thread, then dismisses the
 * progress dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class GroupJoinErrorRunnable implements Runnable {
    final GroupJoinCallback callback;
    final Object error;

    GroupJoinErrorRunnable(final GroupJoinCallback callback, final Object error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        if (error != null) {
            // The error must be a boxed Integer, which the cast unboxes. For example, 7 shows
            // qrcode_off and 8 shows qrcode_expired; any code not listed here falls to
            // operate_failed.
            final int intValue = (int)error;
            if (intValue == 6) {
                callback.activity.showAlertDialog(R.string.group_no_more);
            }
            else if (intValue == 5) {
                callback.activity.showAlertDialog(R.string.it_is_not_friend);
            }
            else if (intValue == -2) {
                callback.activity.showAlertDialog(R.string.net_disconected);
            }
            else if (intValue == 7) {
                callback.activity.showAlertDialog(R.string.qrcode_off);
            }
            else if (intValue == 8) {
                callback.activity.showAlertDialog(R.string.qrcode_expired);
            }
            else {
                callback.activity.showAlertDialog(R.string.operate_failed);
            }
        }
        else {
            callback.activity.showAlertDialog(R.string.operate_failed);
        }
        // Runs after every branch, so the dialog closes whichever alert was shown.
        callback.activity.dismissProgressDialog();
    }
}
