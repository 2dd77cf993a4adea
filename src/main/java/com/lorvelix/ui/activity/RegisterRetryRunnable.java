/*
 * Submits the user info again on the UI thread after RegisterVerifiedCallback counts a failed
 * attempt.
 */
package com.lorvelix.ui.activity;

class RegisterRetryRunnable implements Runnable {
    final RegisterVerifiedCallback host;

    RegisterRetryRunnable(RegisterVerifiedCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.submitUserInfo();
    }
}
