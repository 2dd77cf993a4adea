/*
 * Draws a flickering traversal effect: ten dot bitmaps scattered at random positions and, now and
 * then, a thin translucent vertical stripe. Each layout pass records the view size and restarts an
 * endlessly repeating one-second animator whose value runs from width minus 30 down to 30. Every
 * update stores that value and invalidates. Dot positions are re-rolled on every frame, while a
 * stripe is drawn only in frames where the animated value has moved at least 60 from its value at
 * the last stripe.
 */
package com.lorvelix.components.facetest.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class TraversingView extends View {

    private Paint mPointPaint;
    private Paint mLinePaint;
    private Bitmap[] mBmps;
    private int[] mPoints = {
            R.drawable.point1,
            R.drawable.point2,
            R.drawable.point3,
            R.drawable.point4,
            R.drawable.point5,
            R.drawable.point6,
            R.drawable.point7,
            R.drawable.point8,
            R.drawable.point9,
            R.drawable.point10,
    };

    public TraversingView(Context context) {
        super(context);
        init();
    }

    public TraversingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TraversingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        // One decoded bitmap per drawable id, in the same order, so drawPoints can index both
        // arrays with the same counter.
        mBmps = new Bitmap[mPoints.length];
        Resources res = getResources();
        for (int i = 0; i < mPoints.length; i++) {
            mBmps[i] = NBSBitmapFactoryInstrumentation.decodeResource(res, mPoints[i]);
        }
    }

    private int mHeigth, mWidth;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHeigth = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPoints(canvas);
        drawLines(canvas);
    }

    private void drawPoints(Canvas canvas) {
        int x, y;
        for (int i = 0; i < mPoints.length; i++) {
            // Each frame picks a random top-left corner within the view, so the dots appear in new
            // places and a dot near the right or bottom edge can be partly clipped.
            x = (int) (Math.random() * mWidth);
            y = (int) (Math.random() * mHeigth);
            canvas.drawBitmap(mBmps[i], x, y, mPointPaint);
        }
    }

    private int lastAnimValue;
    LinearGradient mShader;
    private void drawLines(Canvas canvas) {
        // Example: a width of 1000 makes the animator run from 970 to 30. The first frame compares
        // 970 with the initial 0, so a stripe appears and 970 is stored; the next stripe waits
        // until the value reaches 910 or below.
        if(lastAnimValue - animValue >= 60 || lastAnimValue - animValue <= -60){
            // Stripe width is 0 to 9 px, and its gradient fades from more to less opaque white
            // along the stripe from top to bottom.
            int width = (int) (Math.random() * 10);
            int startX = (int) (Math.random() * mWidth);
            mShader = new LinearGradient(startX, 0, startX + width, mHeigth, 0xAAFFFFFF, 0x55FFFFFF, Shader.TileMode.MIRROR);
            mLinePaint.setShader(mShader);
            canvas.drawRect(startX, 0, startX + width, mHeigth, mLinePaint);
            lastAnimValue = animValue;
        }
    }

    ValueAnimator animator;
    int animValue;
    public void startAnimation() {
        // each layout pass restarts the animation, so drop the previous one
        stopAnimation();
        animator = ValueAnimator.ofInt(mWidth - 30,30);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        // Cancels only a running animator, so this does nothing before startAnimation or after the
        // animator is already cancelled.
        if(animator!=null && animator.isRunning()){
            animator.cancel();
        }
    }


}
