/*
 * Touch listener that hides the soft keyboard for the code field whenever the attached view is
 * touched.
 */
package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.ui.tools.KeyboardUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final RegValidateCodeActivity activity;

    HideKeyboardTouchListener(RegValidateCodeActivity regValidateCodeActivity) {
        this.activity = regValidateCodeActivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideSoftInput(this.activity, this.activity.codeEdit);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
