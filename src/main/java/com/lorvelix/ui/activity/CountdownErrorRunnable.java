/*
 * Turns an error code into a message, shows it with showError and puts focus back on phoneInput.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.ErrorCodeUtil;

class CountdownErrorRunnable implements Runnable {
    final CountdownCallback host;
    final Object error;

    CountdownErrorRunnable(CountdownCallback host, Object error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public void run() {
        // The error must be a String code; ErrorCodeUtil maps it to a string resource id that
        // getString resolves.
        String msg = this.host.activity.getString(ErrorCodeUtil.getErrorStringRes((String) this.error));
        this.host.activity.showError(msg, true);
        this.host.activity.phoneInput.requestFocus();
    }
}
