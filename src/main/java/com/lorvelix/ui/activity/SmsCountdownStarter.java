package com.lorvelix.ui.activity;

import android.widget.Toast;

/**
 * Step 2 of {@link BindSmsCallback#onResp(Object)}: surface the "message sent" toast and start
 * the countdown timer.
 */
class SmsCountdownStarter implements Runnable {
    final BindSmsCallback callback;

    SmsCountdownStarter(BindSmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, "已发送短信验证码", Toast.LENGTH_SHORT).show();
        // 60 * 1000 = 60,000 ms in total, ticking every 1,000 ms, which gives 60 one-second ticks.
        callback.activity.new SmsCountDownTimer(callback.activity.phone, 60 * 1000, 1000).start();
    }
}
