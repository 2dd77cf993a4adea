package com.lorvelix.ui.fragment.profile;

import com.lorvelix.components.common.widget.ScrollerLayout;

/**
 * The album's lists scroll themselves; a pull up starts only at their bottom.
 */
class AlbumScrollStateProvider implements ScrollerLayout.ScrollStateProvider {
    final AlbumShowFragment fragment;

    AlbumScrollStateProvider(AlbumShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canPullUp() {
        return fragment.isAtBottom();
    }

    @Override
    public boolean isScrollList() {
        return true;
    }
}
