/*
 * Records finger strokes while doodling is enabled: ACTION_DOWN starts a DoodlePath with the
 * current color and size, moves extend it, and lift or cancel files it into the list and tells the
 * path listener. onDraw paints the filed strokes, then the one in progress. A long-press timeout
 * posted at the start of each stroke reports a long doodle once, and unDo pops the newest stroke.
 * While disabled, it claims no touches.
 */
package com.lorvelix.ui.view.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer the user draws on with a finger while doodling is enabled. Each stroke is
 * kept as a DoodlePath and drawn over whatever lies below, so a capture of the parent keeps it.
 */
public class DoodleOverlay extends View {

    public interface OnDoodlePathChangeListener {
        void onDoodlePathAdd(DoodlePath path);

        void onDoodlePathRemove(DoodlePath path);
    }

    public interface OnDoodleListener {
        /** The stroke has gone on long enough that the controls should get out of the way. */
        void onLongDoodle();

        void onDoodleStart();

        void onDoodleEnd();
    }

    private final List<DoodlePath> paths = new ArrayList<>();
    private DoodlePath currentPath;
    /**
     * Color and size are copied into a new DoodlePath at ACTION_DOWN, so changing them affects
     * only strokes started afterwards.
     */
    private int color = 0xFFFF0000;
    private float size = 10.0f;
    private boolean doodleEnable;
    /**
     * The runnable sets this flag, so onLongDoodle fires at most once per stroke; each ACTION_DOWN
     * resets it.
     */
    private boolean longDoodle;
    private OnDoodlePathChangeListener pathChangeListener;
    private OnDoodleListener doodleListener;
    private final Runnable longDoodleRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only while a stroke is in progress; lift and cancel also remove the pending
            // callback.
            if (currentPath != null && !longDoodle) {
                longDoodle = true;
                if (doodleListener != null) {
                    doodleListener.onLongDoodle();
                }
            }
        }
    };

    public DoodleOverlay(Context context) {
        super(context);
    }

    public DoodleOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDoodlePathChangeListener(OnDoodlePathChangeListener listener) {
        pathChangeListener = listener;
    }

    public void setOnDooleListener(OnDoodleListener listener) {
        doodleListener = listener;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public boolean isDoodleEnable() {
        return doodleEnable;
    }

    public void setDoodleEnable(boolean enable) {
        doodleEnable = enable;
    }

    public int getDoodleCount() {
        return paths.size();
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes what the next
     * invalidate draws.
     */
    public List<DoodlePath> getDoodlePaths() {
        return paths;
    }

    public DoodlePath getLastDoodlePath() {
        return paths.isEmpty() ? null : paths.get(paths.size() - 1);
    }

    /** Removes the last stroke. */
    public void unDo() {
        if (!paths.isEmpty()) {
            DoodlePath path = paths.remove(paths.size() - 1);
            invalidate();
            if (pathChangeListener != null) {
                pathChangeListener.onDoodlePathRemove(path);
            }
        }
    }

    /**
     * Drops every stroke and repaints; the path listener is not called here.
     */
    public void clear() {
        paths.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!doodleEnable) {
            // Returning false lets the touch go on to the views beneath this layer.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new DoodlePath(color, size);
                currentPath.moveTo(x, y);
                longDoodle = false;
                if (doodleListener != null) {
                    doodleListener.onDoodleStart();
                }
                // Holding a stroke past the system long-press timeout counts as a long doodle.
                postDelayed(longDoodleRunnable, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // currentPath is null if a move arrives without a down that this view handled.
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longDoodleRunnable);
                if (currentPath != null) {
                    DoodlePath path = currentPath;
                    currentPath = null;
                    // A path made only of a move draws nothing, so a tap gets a tiny segment that
                    // the round cap draws as a dot the width of the stroke.
                    if (path.getPointCount() == 1) {
                        path.lineTo(x + 0.1f, y + 0.1f);
                    }
                    paths.add(path);
                    invalidate();
                    if (pathChangeListener != null) {
                        pathChangeListener.onDoodlePathAdd(path);
                    }
                }
                // onDoodleEnd follows every lift or cancel, even when no stroke was in progress.
                if (doodleListener != null) {
                    doodleListener.onDoodleEnd();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DoodlePath path : paths) {
            canvas.drawPath(path.getPath(), path.getPaint());
        }
        // Drawn last so the stroke in progress stays on top of the finished ones.
        if (currentPath != null) {
            canvas.drawPath(currentPath.getPath(), currentPath.getPaint());
        }
    }
}
