/*
 * Draws a bitmap arrow that slides right from 10dp to 29dp over 1.5 s, pausing 300 ms before each
 * pass, and loops until cancelled. The animator's update listener stores the position in currentX
 * and invalidates, and onDraw paints the bitmap there, vertically centred by mTop. Attaching or
 * regaining window focus starts the loop; losing focus or detaching cancels it. setArrowRes must
 * run before attach and layout, because the start checks and the mTop calculation only act when a
 * bitmap is already set.
 */
package com.lorvelix.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

/**
 * 发送按钮上循环平移的箭头
 */
public class SendArrowView extends ImageView {

    public String mTag = "unknow";

    private Paint mPaint;
    private Bitmap mBitmap;

    private float startX, endX;
    float currentX;
    byte valideIndex;
    ValueAnimator mAni;
    private float mTop;
    /**
     * Once set, onAnimationEnd stops restarting the sweep. It is cleared again when the sweep is
     * started on attach or on regaining window focus.
     */
    boolean cancel;

    public SendArrowView(Context context) {
        this(context, null);
    }

    public SendArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both bounds are pixels converted from dp, so the travel (19dp) scales with screen
        // density.
        startX = DensityUtils.dip2px(getContext(), 10.0f);
        endX = DensityUtils.dip2px(getContext(), 29.0f);
        currentX = startX;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mAni = ValueAnimator.ofFloat(startX, endX);
        mAni.setDuration(1500);
        mAni.setStartDelay(300);
        mAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the arrow's left edge in pixels; postInvalidate makes
                // onDraw repaint at it.
                currentX = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel too, so the flag set
                // on cancel is what keeps a cancelled sweep from restarting here.
                if (!cancel) {
                    // Jumps the arrow back to the start so it waits out the 300 ms delay there
                    // rather than at endX.
                    currentX = startX;
                    mAni.setStartDelay(300);
                    mAni.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancel = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted is also true during the start delay, so a pending sweep is not started twice.
        if (mBitmap != null && !mAni.isStarted()) {
            cancel = false;
            mAni.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Focus changes are ignored while the view is not visible, so a hidden arrow is neither
        // stopped nor restarted here.
        if (getVisibility() == View.VISIBLE) {
            if (!hasWindowFocus) {
                mAni.cancel();
            } else if (mBitmap != null && !mAni.isStarted()) {
                cancel = false;
                mAni.start();
            }
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap != null) {
            // Centres the bitmap vertically, e.g. h = 48 and a 24 px bitmap give mTop = 12.
            mTop = (h - mBitmap.getHeight()) / 2f;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAni.isStarted()) {
            mAni.cancel();
        }
    }

    public void setArrowRes(int res) {
        mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), res);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            // Drawn before super.onDraw, so the ImageView's own drawable paints over the arrow.
            canvas.drawBitmap(mBitmap, currentX, mTop, mPaint);
        }
        super.onDraw(canvas);
    }
}
