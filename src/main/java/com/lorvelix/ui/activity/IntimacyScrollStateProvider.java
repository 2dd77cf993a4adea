/*
 * Tells the ScrollerLayout that pulling up is never allowed and pulling down is allowed only while
 * the activity reports that it is at the top.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.widget.ScrollerLayout;

class IntimacyScrollStateProvider implements ScrollerLayout.ScrollStateProvider {
    final IntimacyActivity activity;

    IntimacyScrollStateProvider(IntimacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }

    @Override
    public boolean canPullDown() {
        return activity.isAtTop();
    }
}
