/*
 * Scheduled on RegMobileActivity's countdownTimer, each run posts its work to the UI thread, where
 * the counter and views are changed.
 */
package com.lorvelix.ui.activity;

import java.util.TimerTask;

/**
 * One second of RegMobileActivity's resend countdown; at 0 the resend choices come back.
 */
class CountdownTask extends TimerTask {
    final RegMobileActivity activity;

    CountdownTask(RegMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.countdownSeconds--;
                // The resource string's "*" is replaced by the seconds left: if the count was 5,
                // the text shows 4.
                String text = activity.getResources().getString(2131230827);
                activity.agreementText.setText(text.replace("*", String.valueOf(activity.countdownSeconds)));
                // Testing <= 0 also stops the timer if the count started at 0 or below.
                if (activity.countdownSeconds <= 0) {
                    activity.countdownTimer.cancel();
                    activity.updateResendViews();
                }
            }
        });
    }
}
