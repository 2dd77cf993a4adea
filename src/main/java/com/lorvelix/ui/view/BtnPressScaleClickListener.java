package com.lorvelix.ui.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * A button listener that shrinks the button while it is pressed and springs it back on release.
 * Set as the touch listener, a release inside the button counts as a click; set as the click
 * listener, it hears clicks as usual.
 */
public abstract class BtnPressScaleClickListener implements View.OnClickListener, View.OnTouchListener {

    private static final float PRESS_SCALE = 0.85f;

    /** Shrinks from full size to the pressed size. */
    public Animation generalPressAni() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, PRESS_SCALE, 1.0f, PRESS_SCALE,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        return animation;
    }

    /** Grows from the pressed size back to full size. */
    public Animation generalUpAni() {
        ScaleAnimation animation = new ScaleAnimation(PRESS_SCALE, 1.0f, PRESS_SCALE, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                v.startAnimation(generalPressAni());
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                v.startAnimation(generalUpAni());
                Rect rect = new Rect(0, 0, v.getWidth(), v.getHeight());
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    onClick(v);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                v.startAnimation(generalUpAni());
                return true;
            default:
                return true;
        }
    }
}
