/*
 * Runs on the UI thread after a user lookup fails and reports a null user to the manager's
 * listener, if one is set.
 */
package com.lorvelix.ui.controller;

class NullUserDeliverRunnable implements Runnable {

    final UserInfoCallBack callBack;

    NullUserDeliverRunnable(UserInfoCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void run() {
        if (callBack.owner.listener != null)
            callBack.owner.listener.onUserLoaded(null);
    }
}
