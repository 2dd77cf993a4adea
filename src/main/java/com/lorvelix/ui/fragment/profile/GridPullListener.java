/*
 * Passes only the pull state of the grid's ScrollerLayout to the fragment; the pull percentages
 * are ignored.
 */
package com.lorvelix.ui.fragment.profile;

import com.lorvelix.components.common.widget.ScrollerLayout;

/**
 * The album grid pulled: moments newer than the newest shown load.
 */
class GridPullListener implements ScrollerLayout.OnPullListener {
    final AlbumShowFragment fragment;

    GridPullListener(AlbumShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDown(float percent) {
    }

    @Override
    public void onPullUp(float percent) {
    }

    @Override
    public void onPullStateChange(byte state) {
        // true tells setLoadState that this pull is for the grid, the direction for newer moments.
        fragment.setLoadState(state, true);
    }
}
