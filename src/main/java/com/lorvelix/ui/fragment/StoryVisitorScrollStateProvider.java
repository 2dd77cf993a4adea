/*
 * Tells the scroller layout whether the visitor list may be pulled: never up, and down only when
 * the list sits at its very top.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.components.common.widget.ScrollerLayout;

class StoryVisitorScrollStateProvider implements ScrollerLayout.ScrollStateProvider {
    final StoryVisitorFragment fragment;

    StoryVisitorScrollStateProvider(StoryVisitorFragment f) {
        fragment = f;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }

    @Override
    public boolean canPullDown() {
        // "At the top" means first visible position 0 with the first child's top not above the
        // list edge. A list with no child view returns false.
        return fragment.visitorList != null && fragment.visitorList.getFirstVisiblePosition() == 0 &&
                (fragment.visitorList.getChildAt(0) != null && fragment.visitorList.getChildAt(0).getTop() >= 0);
    }
}
