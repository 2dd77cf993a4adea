package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.ui.view.interact.MsgCommonView;
import com.lorvelix.utils.DensityUtils;

/**
 * Base of the chat screens that host the MsgCommonView input bar: it hands the bar the screen's
 * content view (for keyboard height detection) and the navigation bar height (for the emoji
 * panel's height).
 */
public class MsgBaseActivity extends QDActivity implements MsgCommonView.OnNormalActionListener,
        MsgCommonView.InputViewInterface {

    @Override
    public View getContentLayout() {
        return findViewById(android.R.id.content);
    }

    /**
     * 0 on devices without a navigation bar.
     */
    @Override
    public int getNavigationBarHeight() {
        return DensityUtils.hasNavigationBar() ? mTintManager.getConfig().getNavigationBarHeight(this) : 0;
    }

    /**
     * The soft keyboard's height last measured ("keyboard" in the preferences), 324 dp before the
     * keyboard has been seen.
     */
    public int getKeyboardHeight() {
        return getConfig().getInt("keyboard", DensityUtils.dip2px(this, 324));
    }

    /** The app's preference store ("qdconfig"), which the input bar reads its settings from. */
    public PreferenceManager getConfig() {
        return PreferenceManager.getInstance();
    }

    // The chat screens' bar (MsgCommonFragment) sends through its fragment and has no emotion-shop
    // or add-photo menu button: these presses need nothing from the screen.
    @Override
    public void onSendPress(int drawable, int drawableDown) {
    }

    @Override
    public void onEmotionMagasinPress(int drawable, int drawableDown) {
    }

    @Override
    public void onAddPhotoMenuPress(int drawable, int drawableDown) {
    }
}
