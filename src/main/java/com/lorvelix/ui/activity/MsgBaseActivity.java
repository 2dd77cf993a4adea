package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.utils.DensityUtils;

/**
 * Base of the chat screens that host the MsgCommonView input bar: it hands the bar the screen's
 * content view (for keyboard height detection) and the navigation bar height (for the emoji
 * panel's height).
 */
public class MsgBaseActivity extends QDActivity {

    public View getContentLayout() {
        return findViewById(android.R.id.content);
    }

    /**
     * 0 on devices without a navigation bar.
     */
    public int getNavigationBarHeight() {
        return DensityUtils.hasNavigationBar() ? mTintManager.a().a(this) : 0;
    }
}
