/*
 * Draws a ring whose filled arc grows clockwise from the top while the empty arc covers the rest.
 * progress, maxProgress, state and isAnimating are package-visible fields that LoadingAnimHandler,
 * built with this view, can reach. Message 1 to that handler is sent on attach and removed on
 * detach.
 */
package com.lorvelix.ui.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills round and round while the view is shown; LoadingAnimHandler ticks it and each
 * full round swaps the filled and empty colours. State 4 stops it.
 */
public class LoadingAnimView extends View {

    int progress;
    int maxProgress = 100;
    int state;
    boolean isAnimating;
    LoadingAnimHandler animHandler = new LoadingAnimHandler(this);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int round;

    public LoadingAnimView(Context context) {
        this(context, null);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    void nextRound() {
        round++;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAnimating = true;
        // Message 1 starts the handler's ticking as soon as the view is attached.
        animHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        isAnimating = false;
        // Dropping any pending message 1 stops the ticks once the view leaves the window.
        animHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by the whole stroke width keeps the stroke inside the view's bounds.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The parity of round picks the colours, so each nextRound call swaps which colour is the
        // filled one.
        int filled = round % 2 == 0 ? Color.WHITE : Color.LTGRAY;
        int empty = round % 2 == 0 ? Color.LTGRAY : Color.WHITE;
        // Progress above maxProgress is clamped, so the sweep never passes a full circle; e.g.
        // progress 25 of 100 gives 90 degrees.
        float sweep = 360f * Math.min(progress, maxProgress) / maxProgress;
        paint.setColor(empty);
        // The empty arc starts where the filled one ends and covers the remaining degrees, so
        // together they close the ring; -90 puts the start at twelve o'clock.
        canvas.drawArc(oval, -90 + sweep, 360 - sweep, false, paint);
        paint.setColor(filled);
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
