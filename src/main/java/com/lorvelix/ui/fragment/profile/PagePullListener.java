/*
 * Passes only the pull state of the list's ScrollerLayout to the fragment; the pull percentages
 * are ignored.
 */
package com.lorvelix.ui.fragment.profile;

import com.lorvelix.components.common.widget.ScrollerLayout;

/**
 * The album list pulled up past its end: older moments load.
 */
class PagePullListener implements ScrollerLayout.OnPullListener {
    final AlbumShowFragment fragment;

    PagePullListener(AlbumShowFragment fragment) {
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
        // false tells setLoadState that this pull is for the list, the direction for older
        // moments.
        fragment.setLoadState(state, false);
    }
}
