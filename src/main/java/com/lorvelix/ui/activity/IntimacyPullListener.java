/*
 * Pull listener for the intimacy screen's ScrollerLayout that ignores pull distances and clears
 * the header view's state only when the pull state becomes 4.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.widget.ScrollerLayout;

class IntimacyPullListener implements ScrollerLayout.OnPullListener {
    final IntimacyActivity activity;

    IntimacyPullListener(IntimacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDown(float y) {
    }

    @Override
    public void onPullUp(float y) {
    }

    @Override
    public void onPullStateChange(byte state) {
        if (state == 4) {
            activity.headerView.clearState();
        }
    }
}
