/*
 * An ImageView that animates its own visibility changes. Showing it runs an endlessly repeating
 * slide-down plus fade-in. Hiding it while it is visible posts a 500 ms fade-out, and the real
 * visibility change happens only when that fade ends. The posted runnable is kept in pendingFade,
 * so a newer setVisibility call can cancel a fade that hasn't started yet.
 */
package com.lorvelix.components.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lorvelix.qdapp.R;

public class HorizontalLoadingView extends ImageView{
    /**
     * Peak alpha for both fades; it is always read from this class's own field.
     */
    protected float desAlpha = 1.0f;
    private Runnable pendingFade;
    public HorizontalLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setVisibility(final int visibility) {
        // A fade still waiting to start gives way to the newer request.
        removeCallbacks(pendingFade);
        if( visibility == View.VISIBLE ){
            super.setVisibility(visibility);
            startAnimation(loadAnimation());
        }else if( getVisibility() == View.VISIBLE){
            final AlphaAnimation fadeOut = new AlphaAnimation(desAlpha, 0);
            fadeOut.setDuration(500);
            // setFillAfter holds alpha at 0 between the end of the fade and the call to gone, so
            // the image doesn't flash back.
            fadeOut.setFillAfter(true);
            fadeOut.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    HorizontalLoadingView.this.gone(visibility);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            post(pendingFade = new Runnable() {
                @Override
                public void run() {
                    startAnimation(fadeOut);
                }
            });
        }else {
            super.setVisibility(visibility);
        }
    }
    /**
     * This calls super directly; going through setVisibility would find the view still VISIBLE and
     * start another fade.
     */
    final void gone(int visibility) {
        super.setVisibility(visibility);
    }

    private Animation loadAnimation(){
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation fadeIn = new AlphaAnimation(0,desAlpha);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        Animation slide_in = AnimationUtils.loadAnimation(getContext(),R.anim.slide_down_in);
        set.addAnimation(slide_in);
        set.addAnimation(fadeIn);
        // The whole set repeats, so the fade-in replays until hiding starts another animation that
        // replaces it.
        set.setRepeatCount(Animation.INFINITE);
        set.setRepeatMode(Animation.RESTART);
        return set;
    }
}
