/*
 * Feeds every touch to a ScaleGestureDetector for pinches and tracks one-finger moves itself. A
 * move becomes a drag once it has gone the touch slop from the down point. After that, each move
 * reports its delta to onDrag, unless the photo is at normal scale and the move is a downward
 * slide, which goes to the slide-down listener instead.
 */
package com.lorvelix.ui.view.phoneview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * Turns the touches on a photo into drags and pinch scales for its PhotoViewAttacher, and, while
 * the photo is not zoomed, a downward drag into slide-down events.
 */
public class VersionedGestureDetector {

    public interface OnGestureListener {
        void onDrag(float dx, float dy);

        void onScale(float scaleFactor, float focusX, float focusY);

        /** Whether the photo is shown at its normal scale. */
        boolean isAtNormalScale();
    }

    public interface OnSlideDownLisenter {
        void onSlideDown(float y);

        void onSlideScroll(float y);

        void onSingleTap();
    }

    private final OnGestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private OnSlideDownLisenter slideDownListener;
    private float lastX, lastY, downY;
    private boolean dragging;
    private boolean sliding;

    public VersionedGestureDetector(Context context, OnGestureListener listener) {
        this.listener = listener;
        // Touch slop in pixels: the least distance a finger must move before it counts as a drag.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                VersionedGestureDetector.this.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnSlideDownLisenter(OnSlideDownLisenter l) {
        this.slideDownListener = l;
    }

    OnSlideDownLisenter getOnSlideDownLisenter() {
        return slideDownListener;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downY = y;
                dragging = false;
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch, or with more than one finger, only the position is tracked, so
                // the next drag delta starts from here and does not jump.
                if (scaleDetector.isInProgress() || ev.getPointerCount() > 1) {
                    lastX = x;
                    lastY = y;
                    break;
                }
                float dx = x - lastX, dy = y - lastY;
                // Until dragging starts, lastX and lastY stay at the down point. So the test
                // measures the whole distance since down, and the first onDrag gets all of it,
                // e.g. 30 px once the slop is passed.
                if (!dragging) {
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    if (slideDownListener != null && listener.isAtNormalScale()
                            && (sliding || (y > downY && Math.abs(dy) > Math.abs(dx)))) {
                        sliding = true;
                        slideDownListener.onSlideScroll(y - downY);
                    } else {
                        listener.onDrag(dx, dy);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the other of the first two pointers: if pointer 0 lifts, the position
                // comes from pointer 1, otherwise from pointer 0.
                int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(remaining);
                lastY = ev.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding && slideDownListener != null) {
                    slideDownListener.onSlideDown(y - downY);
                }
                dragging = false;
                sliding = false;
                break;
        }
        return true;
    }
}
