/*
 * Lets the scroller layout pull down only when the list exists, its first row is showing and that
 * row's top is not above the list's top edge; it never allows a pull up.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.components.common.widget.ScrollerLayout;

class PlayScrollStateProvider implements ScrollerLayout.ScrollStateProvider {
    final PlayFragment fragment;

    PlayScrollStateProvider(PlayFragment playfragment) {
        super();
        fragment = playfragment;
    }

    @Override
    public boolean canPullDown() {
        return fragment.listView != null && fragment.listView.getFirstVisiblePosition() == 0 && fragment.listView.getChildAt(0) != null && fragment.listView.getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }
}
