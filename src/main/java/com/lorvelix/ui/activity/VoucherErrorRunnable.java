/*
 * Shows a voucher failure on the UI thread. It dismisses the progress dialog and shows the string
 * resource that ErrorCodeUtil maps the message to. It then focuses the form field whose name
 * appears in the message.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.ErrorCodeUtil;

class VoucherErrorRunnable implements Runnable{
    final VoucherCallback callback;
    final String message;

    VoucherErrorRunnable(VoucherCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showTip(callback.activity.getString(ErrorCodeUtil.getErrorStringRes(message)), true);
        // The checks run in order and the first match wins, so a message containing both "mobile"
        // and "password" focuses the mobile field. A message naming none of them leaves focus
        // unchanged.
        if (message.contains("mobile")) {
            callback.activity.mobileEdit.requestFocus();
        } else if (message.contains("voucher")) {
            callback.activity.voucherEdit.requestFocus();
        } else if (message.contains("password")) {
            callback.activity.passwordEdit.requestFocus();
        } else if (message.contains("nickname")) {
            callback.activity.nicknameEdit.requestFocus();
        }
    }
}
