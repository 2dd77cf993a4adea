/*
 * Draws the image, then a ring over it that starts at the top and runs clockwise for progress/100
 * of a full turn, 4 dp wide. setProgress clamps the value to 0-100 and either sets it at once or
 * animates the ring from its current value.
 */
package com.lorvelix.components.chance.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A friend's avatar with the familiarity (0-100) drawn as a ring around it.
 */
public class FriendlyView extends ImageView {

    private static final int MAX = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;

    public FriendlyView(Context context) {
        this(context, null);
    }

    public FriendlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // 4 dp in pixels: at density 2 the stroke is 8 px.
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#ff5c7c"));
    }

    /**
     * Sets the familiarity; with animate the ring grows from its current value.
     */
    public void setProgress(int progress, boolean animate) {
        // Values outside the range are clamped: 130 draws a full ring, -5 an empty one.
        float to = Math.max(0, Math.min(MAX, progress));
        if (animate) {
            // Each call starts a new animator from mProgress as it stands at that moment.
            ValueAnimator animator = ValueAnimator.ofFloat(mProgress, to);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            mProgress = to;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring stays inside the view. Example: an 8 px stroke in a
        // 100 px view gives a rect from 4 to 96.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // The sweep is 360 * progress / 100 degrees from 12 o'clock; 50 draws the right half of
        // the ring.
        canvas.drawArc(mRect, -90, 360 * mProgress / MAX, false, mPaint);
    }
}
