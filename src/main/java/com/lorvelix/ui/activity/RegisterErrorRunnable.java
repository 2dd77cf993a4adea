/*
 * Reports a failed mobiles step on the UI thread. After the progress dialog is dismissed, an
 * auth_expire message shows an expiry toast, and any other message goes to onRegisterError.
 */
package com.lorvelix.ui.activity;

class RegisterErrorRunnable implements Runnable {
    final RegisterMobilesCallback host;
    final String message;

    RegisterErrorRunnable(RegisterMobilesCallback host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        this.host.activity.dismissProgressDialog();
        if ("auth_expire".equals(this.message)) {
            this.host.activity.showToast("此次注册已经过期，请重新进行注册");
        } else {
            this.host.activity.onRegisterError();
        }
    }
}
