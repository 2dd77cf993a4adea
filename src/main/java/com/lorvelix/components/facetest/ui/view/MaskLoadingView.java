/*
 * Draws a scanning effect: a grid background stretched to the view's size, with five copies of a
 * scan-line bitmap drawn on top at fixed vertical steps. startAnimation drives a shared horizontal
 * offset from 0 to 218 over three seconds and invalidates on each frame. onDraw shifts every line
 * by that offset in dp, each line with its own extra lead.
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

public class MaskLoadingView extends View {
    private int width;
    private int height;
    private Paint mPaint;
    /**
     * Scaled copy drawn each frame; it starts as the unscaled source, so drawing before the first
     * layout still has a bitmap.
     */
    private Bitmap mBg;
    private Bitmap mBgSrc;
    private Bitmap mLine;
    private float density;

    private float[] ratios;

    public MaskLoadingView(Context context) {
        super(context);
        init();
    }

    public MaskLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint();
        density = getResources().getDisplayMetrics().density;
        mBgSrc = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.bg_scan_grid_nor);
        mBg = mBgSrc;
        mLine = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.loading_scan_line_nor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Scales from the kept source rather than the previous result, so repeated layout passes
        // do not compound scaling loss; filtering is off.
        mBg = Bitmap.createScaledBitmap(mBgSrc, width, height, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBg,0,0,mPaint);
        // Offsets are in dp: with operationPoint 100 and density 2 this line lands at x = (100 +
        // 30) * 2 = 260 px and y = 80 px; the leads from 0 to 50 stagger the lines horizontally.
        canvas.drawBitmap(mLine,(operationPoint + 30) * density,40 * density,mPaint);
        canvas.drawBitmap(mLine, operationPoint * density, 80 * density, mPaint);
        canvas.drawBitmap(mLine, (operationPoint + 50) * density, 120 * density, mPaint);
        canvas.drawBitmap(mLine, (operationPoint + 10) * density, 160 * density, mPaint);
        canvas.drawBitmap(mLine, (operationPoint + 30) * density, 200 * density, mPaint);
    }



    /**
     * Current horizontal offset in dp, written by the animator listener and read by onDraw.
     */
    int operationPoint;

    public void startAnimation(){
        ValueAnimator animator = ValueAnimator.ofInt(0,218);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        // No repeat count is set, so with the default of zero the 0-to-218 sweep plays once.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                operationPoint = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setRatios(float[] ratios){
        this.ratios = ratios;
    }

}
