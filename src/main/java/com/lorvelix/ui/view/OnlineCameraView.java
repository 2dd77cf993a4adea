package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The camera button of the chat input bar shown while the other side is online; it pulses while
 * shown.
 */
public class OnlineCameraView extends ImageView {

    public OnlineCameraView(Context context) {
        super(context);
    }

    public OnlineCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        AlphaAnimation anim = new AlphaAnimation(1f, 0.4f);
        anim.setDuration(800);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        startAnimation(anim);
    }

    public void endAnim() {
        clearAnimation();
    }
}
