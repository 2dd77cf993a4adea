/*
 * Measures the soft keyboard height once. On each layout pass it compares the root view height
 * with the bottom of the visible frame. The first time the gap exceeds 200dp, it stores the height
 * under "keyboard" and unregisters itself.
 */
package com.lorvelix.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

/**
 * 测量键盘高度
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;

    KeyboardLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //r.bottom is the position above soft keypad or device button.
        //if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        Logger.debug(LoginActivity.TAG, "Keyboard Height: " + keypadHeight);
        // The 200dp threshold keeps smaller gaps from counting as a keyboard; e.g. a 1920px root
        // with frame bottom 1100px gives 820px, which is stored if 200dp converts to fewer pixels.
        if (keypadHeight > DensityUtils.dp2px(activity, 200.0F)) {
            // keyboard is opened
            PreferenceManager.getInstance().putInt("keyboard", keypadHeight);
            // The removal method was renamed at API 16, so the older name is used below that
            // level.
            if (DensityUtils.getSdkVersion() >= 16) {
                // Removal goes through the activity's field, so that field must reference this
                // same instance or the listener stays registered.
                activity.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(activity.keyboardLayoutListener);
            } else {
                activity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(activity.keyboardLayoutListener);
            }
        }
    }
}
