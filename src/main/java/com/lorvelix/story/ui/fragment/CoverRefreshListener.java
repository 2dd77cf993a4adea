/*
 * Turns a pull-to-refresh gesture into a forced story reload on the cover fragment.
 */
package com.lorvelix.story.ui.fragment;

import com.lorvelix.ui.refresh.RefreshListener;

class CoverRefreshListener implements RefreshListener {
    final StoryCoverFragment fragment;

    CoverRefreshListener(StoryCoverFragment story) {
        fragment = story;
    }

    @Override
    public void onRefresh() {
        fragment.refreshStory(true);
    }
}
