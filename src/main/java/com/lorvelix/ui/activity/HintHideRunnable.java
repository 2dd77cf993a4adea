package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Hides the self-destroy hint a while after it was shown.
 */
class HintHideRunnable implements Runnable {
    final AlbumFilterActivity activity;

    HintHideRunnable(AlbumFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hintText.setVisibility(View.GONE);
    }
}
