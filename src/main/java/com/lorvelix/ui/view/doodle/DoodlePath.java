/*
 * Holds one stroke's Path with its own anti-aliased stroke Paint and counts the points added, so
 * DoodleOverlay can spot a tap that never moved.
 */
package com.lorvelix.ui.view.doodle;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One stroke of a doodle: the path the finger drew, with the color and width it was drawn in.
 */
public class DoodlePath {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointCount;

    public DoodlePath(int color, float size) {
        paint.setColor(color);
        paint.setStrokeWidth(size);
        paint.setStyle(Paint.Style.STROKE);
        // Round caps and joins keep corners smooth and let a very short segment show as a round
        // dot.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getColor() {
        return paint.getColor();
    }

    public float getSize() {
        return paint.getStrokeWidth();
    }

    /**
     * Package-private, so only classes of this package build the path; moveTo restarts the point
     * count at 1.
     */
    void moveTo(float x, float y) {
        path.moveTo(x, y);
        pointCount = 1;
    }

    void lineTo(float x, float y) {
        path.lineTo(x, y);
        pointCount++;
    }

    public int getPointCount() {
        return pointCount;
    }
}
