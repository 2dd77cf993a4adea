/*
 * Runs on the UI thread after a cancel-collect request fails, and shows a failure toast through
 * the listener's activity.
 */
package com.lorvelix.ui.activity;

class CancelCollectFailTask implements Runnable {
    final CancelCollectRespListener parent;

    CancelCollectFailTask(CancelCollectRespListener cancelCollectRespListener) {
        this.parent = cancelCollectRespListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.showToast("取消收藏失败");
    }
}
