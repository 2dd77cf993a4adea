/*
 * Runs on the UI thread after a successful SendSmsCallback: shows the countdown row instead of the
 * resend row, starts the countdown and changes the hint text.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class SmsSentRunnable implements Runnable {
    final SendSmsCallback callback;

    SmsSentRunnable(SendSmsCallback sendSmsCallback) {
        this.callback = sendSmsCallback;
    }

    public void run() {
        this.callback.activity.countdownLayout.setVisibility(View.VISIBLE);
        this.callback.activity.resendLayout.setVisibility(View.GONE);
        this.callback.activity.startCountdown();
        this.callback.activity.hintText.setText("我正在给你打电话，稍等一下...");
    }
}
