/*
 * Shows why sending the verification SMS failed, based on the error code string the callback
 * received.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.ErrorCodeUtil;
import com.lorvelix.utils.Logger;

class SmsErrorRunnable implements Runnable {

    final SmsSendCallback parent;
    final Object error;
    SmsErrorRunnable(SmsSendCallback parent, Object error){
        this.parent = parent;
        this.error = error;
    }
    public void run(){
        parent.activity.setLoading(false);
        // The error object is cast to String, so the callback must pass a code string here.
        String msg = (String) error;
        Logger.log("RegMobileAndPwdActivity", "doSmsVouchers error msg:" + msg);
        // For "limited_mobile" nothing is shown beyond clearing the loading state.
        if (!"limited_mobile".equals(msg)) {
            String tips = parent.activity.getResources().getString(ErrorCodeUtil.getErrorStringRes(msg));
            // For these two codes the message text is split at the full-width comma. The first
            // part goes into the hint view and the second into the tip.
            if ("mobile_exist".equals(msg) || "invalid_mobile".equals(msg)) {
                String[] array = tips.split("，");
                parent.activity.hintView.setText(array[0]);
                parent.activity.showTip(array[1], 2, false);
            } else {
                parent.activity.showTip(tips, 2, false);
            }
        }
    }
}
