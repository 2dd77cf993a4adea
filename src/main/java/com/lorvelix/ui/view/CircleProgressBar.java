package com.lorvelix.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with a percentage, e.g. the time a snap in the conversation list
 * has been viewed out of the time it may be kept.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;
    private boolean drawArc;
    private boolean showProgress = true;
    private boolean circleLine;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0xff, 0x0c, 0x50));
    }

    /**
     * Moves the ring to percent (0 to 100) over duration milliseconds.
     */
    public void setProgressByAni(float percent, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, percent);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * True fills the swept part as a pie, false draws it as a ring.
     */
    public void isDrawArc(boolean drawArc) {
        this.drawArc = drawArc;
        invalidate();
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * True also draws the whole circle's outline under the progress.
     */
    public void setCircleLine(boolean circleLine) {
        this.circleLine = circleLine;
        invalidate();
    }

    /**
     * False leaves the ring undrawn while the view stays in place.
     */
    public void setShowProgress(boolean show) {
        this.showProgress = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showProgress) {
            return;
        }
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (circleLine) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawOval(oval, paint);
        }
        paint.setStyle(drawArc ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawArc(oval, -90, progress * 3.6f, drawArc, paint);
    }
}
