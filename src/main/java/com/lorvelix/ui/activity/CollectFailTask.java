/*
 * Runs on the UI thread after a collect request fails. It shows a failure toast, sets the collect
 * icon back to gif_btn_pop_collect and calls updateCollect(1) on the activity.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class CollectFailTask implements Runnable {
    final CollectRespListener parent;

    CollectFailTask(CollectRespListener collectRespListener) {
        this.parent = collectRespListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.showToast("收藏失败");
        this.parent.activity.collectIcon.setImageResource(R.drawable.gif_btn_pop_collect);
        this.parent.activity.updateCollect(1);
    }
}
