package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

class VoucherErrorRunnable2 implements Runnable {
    final Object error;
    final VoucherCallback2 callback;

    VoucherErrorRunnable2(VoucherCallback2 voucherCallback2, Object obj) {
        this.callback = voucherCallback2;
        this.error = obj;
    }

    public void run() {
        // The error must be a String. Loading is hidden before the message is logged and shown.
        String msg = (String) this.error;
        this.callback.activity.showLoading(false);
        Logger.debug(RegValidateCodeActivity.TAG, "doVouchers error msg:" + msg);
        this.callback.activity.showError(msg);
    }
}
