/*
 * Shows a scanning effect: a grid bitmap stretched over the view and a scan-line bitmap, stretched
 * to the view's width, that startAnimation moves from the top down to the view's height and back,
 * one second each way, without end. onLayout rescales both bitmaps from the decoded originals, and
 * attach and detach restart or cancel the animator.
 */
package com.lorvelix.components.facetest.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class MaskLoadingPlusView extends View {
    private Paint mPaint;
    private Bitmap mBg;
    private Bitmap mLine;
    private Bitmap mBgSrc;
    private Bitmap mLineSrc;
    private ValueAnimator mAnim;
    float operationPoint;
    private int height, width;

    public MaskLoadingPlusView(Context context) {
        super(context);
        init();
    }

    public MaskLoadingPlusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskLoadingPlusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mBg = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pop_add_grid_nor);
        mLine = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.pop_add_scan_nor);
        // Originals are kept so each layout scales from the decoded source rather than from an
        // earlier scaled copy.
        mBgSrc = mBg;
        mLineSrc = mLine;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator cancelled on detach; nothing runs until startAnimation has created
        // one.
        if (mAnim != null && !mAnim.isStarted()) {
            mAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnim != null) {
            mAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        mBg = Bitmap.createScaledBitmap(mBgSrc,width,height,false);
        mLine = Bitmap.createScaledBitmap(mLineSrc,width,mLineSrc.getHeight(),false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBg,0,0,mPaint);
        // The line's top edge sits at operationPoint.
        canvas.drawBitmap(mLine,0,operationPoint,mPaint);

    }

    /**
     * height is read when the animator is built, so call this after layout; before that it is 0
     * and the line stays at the top. Any earlier animator is cancelled so only one drives
     * operationPoint.
     */
    public void startAnimation(){
        if (mAnim != null) {
            mAnim.cancel();
        }
        ValueAnimator anim = ValueAnimator.ofInt(0,height);
        mAnim = anim;
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int temp = (Integer)animation.getAnimatedValue();
                operationPoint = temp;
                invalidate();
            }
        });
        anim.start();
    }

}
