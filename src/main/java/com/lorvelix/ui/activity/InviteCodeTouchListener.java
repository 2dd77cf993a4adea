/*
 * Hides the keyboard for the invite input whenever the watched view is touched.
 */
package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.ui.tools.KeyboardUtils;

class InviteCodeTouchListener implements View.OnTouchListener {

    final RegInviteCodeActivity activity;

    InviteCodeTouchListener(RegInviteCodeActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.hideKeyboard(activity, activity.inviteInput);
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
