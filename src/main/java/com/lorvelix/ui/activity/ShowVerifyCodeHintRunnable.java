/*
 * Runnable that shows a fixed prompt for the verification code as a tip. It passes false as
 * showTip's flag, unlike the error tips.
 */
package com.lorvelix.ui.activity;

class ShowVerifyCodeHintRunnable implements Runnable{
    final NewRegisterAcitivty activity;

    ShowVerifyCodeHintRunnable(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTip("请输入验证码",false);
    }
}
