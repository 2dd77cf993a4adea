/*
 * Treats the scroll layout's move gesture as a back action: doMove finishes the profile screen,
 * then applies the app's exit transition to it.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.ScrollListenerLayout;
import com.lorvelix.utils.ActivityUtil;

class MeScrollListener implements ScrollListenerLayout.onScrollListener {
    final MeActivity activity;

    MeScrollListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorvelix.ui.view.ScrollListenerLayout.onScrollListener
    public void doMove() {
        this.activity.finish();
        ActivityUtil.applyExitTransition(this.activity);
    }
}
