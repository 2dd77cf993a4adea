/*
 * Maps the result of an add-by-QR-code join to an alert on the UI thread, then closes the progress
 * dialog. A null result or any unlisted code shows the generic failure message.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class OperationResultRunnable implements Runnable {
    final AddByQrcodeJoinListener owner;
    final Object result;

    OperationResultRunnable(AddByQrcodeJoinListener owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            // A non-null result must be an Integer; e.g. 8 shows the expired-code alert, while 3
            // falls through to the failure alert.
            int code = (Integer) result;
            if (code == 6) {
                owner.activity.showAlertDialog(R.string.group_no_more);
            } else if (code == 5) {
                owner.activity.showAlertDialog(R.string.it_is_not_friend);
            } else if (code == -2) {
                owner.activity.showAlertDialog(R.string.net_disconected);
            } else if (code == 7) {
                owner.activity.showAlertDialog(R.string.qrcode_off);
            } else if (code == 8) {
                owner.activity.showAlertDialog(R.string.qrcode_expired);
            } else {
                owner.activity.showAlertDialog(R.string.operate_failed);
            }
        } else {
            owner.activity.showAlertDialog(R.string.operate_failed);
        }
        // Every path shows an alert before the dialog is closed.
        owner.activity.dismissProgressDialog();
    }
}
