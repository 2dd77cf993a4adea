package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.common.anim.PreferenceManager;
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

    /**
     * The soft keyboard's height last measured ("keyboard" in the preferences), 324 dp before the
     * keyboard has been seen.
     */
    public int getKeyboardHeight() {
        return PreferenceManager.getInstance().getInt("keyboard", DensityUtils.dip2px(this, 324));
    }
}
