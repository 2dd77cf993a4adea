/*
 * Starts a new CountdownTimer on countdownView, run on the UI thread after a successful request.
 */
package com.lorvelix.ui.activity;

class CountdownStartRunnable implements Runnable {
    final CountdownCallback host;

    CountdownStartRunnable(CountdownCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // A total of 60000 ms in 1000 ms steps makes a one-minute countdown.
        this.host.activity.new CountdownTimer(this.host.activity.countdownView, 60000L, 1000L).start();
    }
}
