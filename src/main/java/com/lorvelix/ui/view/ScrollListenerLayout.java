/*
 * Watches touches on their way to its children and takes over a gesture once it becomes a clear
 * downward drag, calling doMove at that moment. ACTION_DOWN records the start point that each
 * later move is measured from.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A page that tells its listener when it is swiped down (to close it), leaving taps and short
 * moves to its children.
 */
public class ScrollListenerLayout extends FrameLayout {

    public interface onScrollListener {
        void doMove();
    }

    private onScrollListener listener;
    private float downY;
    private float downX;
    private final int distance;

    public ScrollListenerLayout(Context context) {
        this(context, null);
    }

    public ScrollListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight times the touch slop; with a slop of 8px, a drag must pass 64px.
        distance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    public void setOnScrollListener(onScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The drag must go down and be mostly vertical: dy 70 with dx 30 passes, since 70
                // > 64 and 70 > 60. The negative dy of an upward drag never passes.
                if (dy > distance && dy > 2 * Math.abs(ev.getX() - downX)) {
                    if (listener != null) {
                        listener.doMove();
                    }
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
