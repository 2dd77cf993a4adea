package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;

/**
 * The like request is settled: the like button works again.
 */
class PriseCallback extends UICallBack<Boolean> {
    final StoryFinalActivity activity;

    PriseCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(Boolean success) {
        if (!activity.destroyed) {
            activity.priseInProgress = false;
            activity.likeLayout.setEnabled(true);
        }
    }
}
