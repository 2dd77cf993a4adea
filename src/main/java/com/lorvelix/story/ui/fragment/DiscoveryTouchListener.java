/*
 * Swallows touches on the discovery grid while its refresh layout is refreshing, since returning
 * true consumes the event before the grid sees it.
 */
package com.lorvelix.story.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class DiscoveryTouchListener implements View.OnTouchListener {
    final StoryDiscoveryFragment fragment;

    DiscoveryTouchListener(StoryDiscoveryFragment discoveryRefreshFragment) {
        fragment = discoveryRefreshFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.refreshLayout.isRefreshing();
    }
}
