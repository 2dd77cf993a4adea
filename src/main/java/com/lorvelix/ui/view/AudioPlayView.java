/*
 * Draws a voice message's playback state: five pulsing bars while the draw flag is on, and a
 * 4-pixel strip along the bottom whose width follows progress. startPlayAnim drives progress from
 * 0 to 1 with a linear ValueAnimator, repainting on every frame. stopPlayAnim cancels that
 * animator, and reset also zeroes progress and status. setStatus derives the draw flag from the
 * status, and onDraw reads only that flag and progress.
 */
package com.lorvelix.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The sign of a voice message: bars that move while it plays, and the part of it played so far.
 * Status 3 is playing.
 */
public class AudioPlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean draw;
    /**
     * Stored only; drawing depends on the draw flag that setStatus derives from it.
     */
    private int status;
    private float progress;
    private ValueAnimator animator;

    public AudioPlayView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0x28, 0xb9, 0xc6));
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x28, 0xb9, 0xc6));
    }

    /**
     * Whether the bars are drawn (the message is playing).
     */
    public void setDraw(boolean draw) {
        this.draw = draw;
        invalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        setDraw(status == 3);
    }

    /**
     * Fills the view from left to right over duration milliseconds.
     */
    public void startPlayAnim(int duration) {
        // Cancels any running animator first, so only one writes progress; the new one starts
        // again from 0.
        stopPlayAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Clamped to at least 1 ms, so a zero or negative duration still animates.
        animator.setDuration(Math.max(duration, 1));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopPlayAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void reset() {
        stopPlayAnim();
        progress = 0;
        status = 0;
        setDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (draw) {
            int bars = 5;
            // The width is split into ten equal slots, with bars in even slots and gaps in odd
            // ones.
            float barWidth = width / (bars * 2f);
            for (int i = 0; i < bars; i++) {
                // Neighbouring bars are offset by 45°. Over a full play the angle sweeps 2π, and
                // because |sin| repeats every π, each bar pulses twice. At progress 0, bar 2 gets
                // sin(π/2) = 1, its full height.
                float level = (float) Math.abs(Math.sin((progress * 8 + i) * Math.PI / 4));
                // Bar height runs from 30% of the view at level 0 to 100% at level 1.
                float barHeight = height * (0.3f + 0.7f * level);
                float left = i * barWidth * 2;
                canvas.drawRect(left, (height - barHeight) / 2, left + barWidth, (height + barHeight) / 2, paint);
            }
        }
        if (progress > 0) {
            canvas.drawRect(0, height - 4, width * progress, height, paint);
        }
    }
}
