package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Hides the read-destroy tip a while after it was shown.
 */
class HideReadDestroyHintTask implements Runnable {
    final UGCFilterActivity activity;

    HideReadDestroyHintTask(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.readDestroyTip.setVisibility(View.GONE);
    }
}
