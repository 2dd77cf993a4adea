/*
 * Lets the user place and edit overlay children. Each child has a Matrix kept in a map, applied to
 * the canvas in drawChild and inverted to hit-test touches. On down, onTouchEvent grabs the
 * topmost hit child and brings it to the front. One-finger moves past the touch slop then
 * translate that child, and two-finger moves scale and rotate it about the fingers' midpoint. A
 * long-press runnable is posted on down and withdrawn on movement or release, and a release
 * without either counts as a tap. aniChildToMatrix tweens a child's matrix for moves made in code.
 */
package com.lorvelix.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lorvelix.ui.view.listener.DoubleClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds pasters and texts laid over a picture. Each child is drawn through its own matrix; a
 * finger moves the touched child, two fingers scale it (and turn it while rotation is on). Taps,
 * long presses, moves and releases on a child are reported to the listeners.
 */
public class EditViewLayout extends FrameLayout {

    public interface OnClickChildListener {
        void onClickChild(int index, View view);
    }

    /** Follows the selected child: its selection, the end of it, and each new matrix. */
    public interface ViewEditor {
        void onSelectView(EditViewLayout parent, View view, int touchMode);

        void onUnSelect();

        void onChangePosition(Matrix matrix);

        /** A one-finger drag moved the child by (dx, dy). */
        void onPostTranslate(float dx, float dy);
    }

    public interface OnAniEndCallback {
        void onEnd();
    }

    /** Hears a child dragged (window coordinates), released, or long pressed. */
    public interface OnViewEventListener {
        void onMove(View view, MotionEvent event);

        void onUp(View view, MotionEvent event);

        void onLongPress(View view);
    }

    public DoubleClickListener mDoubleClickListener;
    /**
     * Per-child transforms keyed by view. Entries come from addView(View, Matrix) or are created
     * lazily by getCurrentMatrix, and are dropped in onViewRemoved.
     */
    private final Map<View, Matrix> matrices = new HashMap<>();
    private OnClickChildListener clickChildListener;
    private OnViewEventListener moveListener;
    private ViewEditor viewEditor;
    private boolean touchEnable = true;
    /**
     * When true, the layout intercepts and keeps touches that hit no child; otherwise such
     * gestures are given up on down.
     */
    private boolean handleAllEvent;
    private boolean rotateable = true;
    private boolean scaleable = true;
    /**
     * The child grabbed on the last down. It is null when the touch began on empty space, and
     * later moves then do nothing.
     */
    private View touchView;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    /**
     * Finger spacing and angle in degrees from the previous two-finger event; each move scales and
     * turns by the change from these.
     */
    private float lastDistance;
    private float lastAngle;
    /**
     * Set once the gesture becomes a drag or pinch; it cancels the pending long press and rules
     * out a tap.
     */
    private boolean moved;
    /** The last move was a one-finger drag by (translateX, translateY). */
    private boolean dragged;
    private float translateX;
    private float translateY;
    private boolean longPressed;
    private final int touchSlop;
    /**
     * Runs after the long-press timeout unless the touch has moved. Setting longPressed keeps the
     * release from also counting as a tap.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchView != null && !moved) {
                longPressed = true;
                if (moveListener != null) {
                    moveListener.onLongPress(touchView);
                }
            }
        }
    };

    public EditViewLayout(Context context) {
        this(context, null);
    }

    public EditViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform distance a finger must travel before a touch counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setOnClickChildListener(OnClickChildListener listener) {
        clickChildListener = listener;
    }

    public void setOnMoveListener(OnViewEventListener listener) {
        moveListener = listener;
    }

    public void setViewEditor(ViewEditor editor) {
        viewEditor = editor;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setHandleAllEvent(boolean handle) {
        handleAllEvent = handle;
    }

    public void setRotateable(boolean rotate, boolean scale) {
        rotateable = rotate;
        scaleable = scale;
    }

    /** Adds a child drawn through matrix. */
    public void addView(View child, Matrix matrix) {
        // A copy is stored, so later changes to the caller's matrix do not move the child. The
        // entry exists before addView, so the first draw already uses it.
        matrices.put(child, new Matrix(matrix));
        addView(child);
    }

    @Override
    public void onViewRemoved(View child) {
        // Dropping the matrix and the grabbed reference keeps a removed child's state from being
        // used by later draws or touches.
        super.onViewRemoved(child);
        matrices.remove(child);
        if (child == touchView) {
            touchView = null;
        }
    }

    /**
     * Never returns null: a child without a matrix gets a stored identity matrix, so later edits
     * to it persist.
     */
    public Matrix getCurrentMatrix(View child) {
        Matrix m = matrices.get(child);
        if (m == null) {
            m = new Matrix();
            matrices.put(child, m);
        }
        return m;
    }

    /** Sets the matrix of the child being edited. */
    public void postToMatrix(Matrix matrix) {
        if (touchView != null) {
            getCurrentMatrix(touchView).set(matrix);
            invalidate();
            if (viewEditor != null) {
                viewEditor.onChangePosition(matrix);
            }
        }
    }

    /** Moves child to target over a short animation, then calls back. */
    public void aniChildToMatrix(final View child, Matrix target, final OnAniEndCallback callback) {
        final Matrix current = getCurrentMatrix(child);
        final float[] from = new float[9];
        final float[] to = new float[9];
        final float[] now = new float[9];
        current.getValues(from);
        target.getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Each of the nine values moves linearly from start to target; for example,
                // halfway from a scale value of 1 to 2 gives 1.5.
                for (int i = 0; i < 9; i++) {
                    now[i] = from[i] + (to[i] - from[i]) * f;
                }
                current.setValues(now);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writing the exact target makes the matrix end there whatever fraction the last
                // frame had.
                current.setValues(to);
                invalidate();
                if (callback != null) {
                    callback.onEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Children without a matrix draw normally. Others have their matrix concatenated onto the
        // canvas, and the canvas is restored afterwards so siblings are unaffected.
        Matrix m = matrices.get(child);
        if (m == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int save = canvas.save();
        canvas.concat(m);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return result;
    }

    /** The topmost child under the point, through its matrix. */
    private View findChild(float x, float y) {
        // Walks from the last child, which is drawn on top, so overlapping children resolve to the
        // visible one. The point is mapped back into the child's untransformed frame and tested
        // against its layout bounds. For example, with a 2x scale about the origin, a touch at
        // (200, 200) tests (100, 100).
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            Matrix inverse = new Matrix();
            getCurrentMatrix(child).invert(inverse);
            float[] p = new float[]{x, y};
            inverse.mapPoints(p);
            RectF rect = new RectF(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (rect.contains(p[0], p[1])) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims the gesture from the children when touch is enabled and either every event is
        // wanted or the point lands on a child.
        return touchEnable && (handleAllEvent || findChild(ev.getX(), ev.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchView = findChild(event.getX(), event.getY());
                if (touchView == null) {
                    if (viewEditor != null) {
                        viewEditor.onUnSelect();
                    }
                    // Returning false here gives up the rest of the gesture; with handleAllEvent
                    // set, the layout keeps receiving it.
                    return handleAllEvent;
                }
                // Raising the child makes it both drawn on top and found first by findChild on
                // later touches.
                bringChildToFront(touchView);
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                longPressed = false;
                if (viewEditor != null) {
                    viewEditor.onSelectView(this, touchView, 0);
                }
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the drag reference moves to the remaining finger
                // so the child does not jump. If index 0 lifts, index 1 is kept; otherwise index 0
                // is.
                if (event.getPointerCount() == 2) {
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchView == null) {
                    return handleAllEvent;
                }
                Matrix m = getCurrentMatrix(touchView);
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    float a = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2;
                    float cy = (event.getY(0) + event.getY(1)) / 2;
                    // The scale factor is the ratio of the new spacing to the previous one:
                    // fingers going from 100 px to 150 px apart scale by 1.5 about their midpoint.
                    // A zero previous spacing is skipped so it is never divided by.
                    if (scaleable && lastDistance > 0) {
                        m.postScale(d / lastDistance, d / lastDistance, cx, cy);
                    }
                    if (rotateable) {
                        // Turns by the change in the line between the fingers; for example, going
                        // from 30° to 45° turns the child 15°.
                        m.postRotate(a - lastAngle, cx, cy);
                    }
                    lastDistance = d;
                    lastAngle = a;
                    moved = true;
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    // Travel is measured from the down point, so small steps add up to a drag once
                    // they pass touchSlop. Steps before that are not applied.
                    if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        m.postTranslate(dx, dy);
                        translateX = dx;
                        translateY = dy;
                        dragged = true;
                    }
                }
                // Updated on every move, including before the slop is passed, so the first applied
                // translation covers only the latest step.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                if (moved) {
                    removeCallbacks(longPressRunnable);
                    if (viewEditor != null) {
                        // A drag reports just this step (dx, dy); a pinch reports the whole new
                        // matrix.
                        if (dragged) {
                            viewEditor.onPostTranslate(translateX, translateY);
                        } else {
                            viewEditor.onChangePosition(m);
                        }
                    }
                    dragged = false;
                    if (moveListener != null) {
                        // Listeners receive a copy of the event placed at its raw screen position.
                        moveListener.onMove(touchView, rawEvent(event));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                View view = touchView;
                if (view != null) {
                    if (moveListener != null) {
                        moveListener.onUp(view, rawEvent(event));
                    }
                    // A tap needs an ACTION_UP with no drag and no long press. ACTION_CANCEL still
                    // reports onUp but never a click.
                    if (!moved && !longPressed && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (clickChildListener != null) {
                            // The index is read after bringChildToFront, so the tapped child is
                            // the last one.
                            clickChildListener.onClickChild(indexOfChild(view), view);
                        }
                        if (mDoubleClickListener != null) {
                            mDoubleClickListener.onClick(view);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private static MotionEvent rawEvent(MotionEvent event) {
        // Copies the event and relocates it to getRawX/getRawY, the position on screen rather than
        // within this layout.
        MotionEvent raw = MotionEvent.obtain(event);
        raw.setLocation(event.getRawX(), event.getRawY());
        return raw;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * The angle in degrees of the line from pointer 0 to pointer 1, from -180 to 180.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
