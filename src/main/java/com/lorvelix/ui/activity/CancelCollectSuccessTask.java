/*
 * On the UI thread, shows the success toast and sets the collect icon of ImagePagerActivity to
 * gif_btn_pop_collect, the drawable CollectFailTask also uses.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class CancelCollectSuccessTask implements Runnable {
    final CancelCollectRespListener parent;

    CancelCollectSuccessTask(CancelCollectRespListener cancelCollectRespListener) {
        this.parent = cancelCollectRespListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.activity.showToast("取消收藏成功");
        // Only the icon changes here; unlike the collect paths, no updateCollect call follows.
        this.parent.activity.collectIcon.setImageResource(R.drawable.gif_btn_pop_collect);
    }
}
