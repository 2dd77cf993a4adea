/*
 * Shows a fixed network-error toast on the activity reached through the AddMeFansCallback host.
 */
package com.lorvelix.ui.activity;

class NetworkErrorRunnable implements Runnable {
    final AddMeFansCallback host;

    NetworkErrorRunnable(AddMeFansCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.showToast("网络连接有误");
    }
}
