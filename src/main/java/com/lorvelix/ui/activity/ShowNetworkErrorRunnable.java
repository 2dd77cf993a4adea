/*
 * When run, shows a fixed network-connection error toast on the activity held by an
 * AddMeFansCallback.
 */
package com.lorvelix.ui.activity;

class ShowNetworkErrorRunnable implements Runnable{
    final AddMeFansCallback host;

    ShowNetworkErrorRunnable(AddMeFansCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showToast("网络连接有误");
    }
}
