/*
 * Hides the fragment's soft keyboard when a touch starts on the view, and returns false so the
 * view still handles the touch itself, for example to scroll or take clicks.
 */
package com.lorvelix.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final UgcSelectFragment fragment;
    HideKeyboardTouchListener(UgcSelectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            fragment.hideKeyboard();
        }
        return false;
    }
}
