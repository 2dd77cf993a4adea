package com.lorvelix.ui.activity;

class SmsSentRunnable implements Runnable {
    final SendSmsCallback callback;

    SmsSentRunnable(SendSmsCallback sendSmsCallback) {
        this.callback = sendSmsCallback;
    }

    /**
     * Shows the countdown, hides resend, and starts the countdown that later restores resend.
     */
    public void run() {
        this.callback.activity.countdownLayout.setVisibility(0);
        this.callback.activity.resendLayout.setVisibility(8);
        this.callback.activity.startCountdown();
        this.callback.activity.hintText.setText("我正在给你打电话，稍等一下...");
    }
}
