/*
 * Plays a sequence of frame animations on itself as a loading indicator, each started through
 * QDAnimUtils.doFrameAnim. display(false) starts the preparing animation and, after a fixed 231 ms
 * delay, the loading animation. display(true) clears any running animation, shows a fixed frame,
 * plays the change animation and, after the same delay, the display animation.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvelix.qdapp.R;

public class SnapLoadingView extends ImageView {


    public SnapLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SnapLoadingView(Context context) {
        super(context);
    }

    public SnapLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void display(boolean isLoad) {
        if (isLoad) {
            loadFinished();
        } else {
            prepareAnim();
        }
    }

    private void prepareAnim() {
        QDAnimUtils.doFrameAnim(this, R.anim.snap_loading_prepare_anim, true);
        // The loading animation starts after a fixed delay rather than at once, so the preparing
        // animation gets that long to play first.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingAnim();
            }
        }, 231);
    }

    final void loadingAnim() {
        QDAnimUtils.doFrameAnim(this, R.anim.snap_loading_anim);
    }

    private void changeAnim() {
        // Drops the current drawable before setting the fixed frame, so this view no longer holds
        // the previous frame drawable.
        this.setImageDrawable(null);
        System.gc();
        this.setImageResource(R.drawable.loading_00090);
        QDAnimUtils.doFrameAnim(this, R.anim.snap_loading_change_anim);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                endAnim();
            }
        }, 231);
    }

    final void endAnim() {
        QDAnimUtils.doFrameAnim(this, R.anim.snap_loading_display_anim);
    }

    public void loadFinished() {
        this.clearAnimation();
        changeAnim();
    }
}
