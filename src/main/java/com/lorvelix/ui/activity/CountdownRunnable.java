/*
 * Performs one countdown tick for the validate-code screen: it lowers the activity's shared
 * counter and shows it, and at zero stops the timer and swaps the countdown row for the resend
 * row.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class CountdownRunnable implements Runnable {
    final RegValidateCodeActivity.CountdownTimer timerTask;

    CountdownRunnable(RegValidateCodeActivity.CountdownTimer countdownTimer) {
        this.timerTask = countdownTimer;
    }

    public void run() {
        // The counter lives on the activity, so every tick shares it. For example, 1 becomes 0,
        // the text shows 0 with its suffix, and the block below then ends the countdown.
        this.timerTask.activity.countdown = this.timerTask.activity.countdown - 1;
        this.timerTask.activity.countdownText.setText(this.timerTask.activity.countdown + "秒");
        if (this.timerTask.activity.countdown <= 0) {
            this.timerTask.activity.timer.cancel();
            this.timerTask.activity.countdownLayout.setVisibility(View.GONE);
            this.timerTask.activity.resendLayout.setVisibility(View.VISIBLE);
        }
    }
}
