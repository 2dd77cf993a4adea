/*
 * Run on the UI thread by MassMsgLoadCallback.onError; it reaches MassMsgActivity through the
 * callback's task and shows a load-failed toast.
 */
package com.lorvelix.ui.activity;

/**
 * 加载失败提示, 用于 MassMsgActivity
 */
class MassMsgErrorRunnable implements Runnable {

    final MassMsgLoadCallback parent;

    MassMsgErrorRunnable(MassMsgLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.showToast("加载失败");
    }
}
