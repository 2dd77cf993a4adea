/*
 * Overlays face landmark points and connecting lines in white, reading coordinates from a face
 * tracker result. Callers supply the result with setFaceResult and the scale factors with
 * setRadio, then pick an organ with setType, which triggers a redraw. onDraw dispatches on the
 * type, and only the brow type draws anything. It walks two fixed chains of landmark indices, one
 * per brow, through drawPointsAndLine.
 */
package com.lorvelix.components.facetest.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGEFaceTracker;

public class OrganProfileView extends View {

    private Paint mPointPaint;
    private Paint mLinePaint;

    private float pointRadius;
    /**
     * Scale factors applied to tracker coordinates: index 1 multiplies x and index 0 multiplies y;
     * the default leaves coordinates unchanged.
     */
    private float[] radio = {1, 1};

    public static final int TYPE_BROW = 1;
    public static final int TYPE_EYE = 2;
    public static final int TYPE_NOSE = 3;
    public static final int TYPE_MOUSE = 4;
    /**
     * Must be set before a brow redraw, because getPoint reads it without a null check.
     */
    private CGEFaceTracker.FaceResult mFaceResult;

    public OrganProfileView(Context context) {
        super(context);
        pointRadius = context.getResources().getDisplayMetrics().density * 1;
        init();
    }

    public OrganProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointRadius = context.getResources().getDisplayMetrics().density * 1;
        init();
    }

    public OrganProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointRadius = context.getResources().getDisplayMetrics().density * 1;
        init();
    }

    private int mType;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mType) {
            case TYPE_BROW:
                drawBrow(canvas);
                break;
            case TYPE_EYE:
                break;
            case TYPE_NOSE:
                break;
            case TYPE_MOUSE:
                break;
        }
    }

    private void drawBrow(Canvas canvas) {
        PointF t1, t2;
        PointF[] left;
        t1 = getPoint(33);
        // The chain starts with the same point as both arguments. Each call returns its end point
        // in slot 1, which becomes the next call's start, so the outline runs 33, 34, 35, 36, 37
        // and then back along 67, 66, 65, 64.
        left = drawPointsAndLine(t1, t1, 34, canvas);
        left = drawPointsAndLine(left[0], left[1], 35, canvas);
        left = drawPointsAndLine(left[0], left[1], 36, canvas);
        left = drawPointsAndLine(left[0], left[1], 37, canvas);
        left = drawPointsAndLine(left[0], left[1], 67, canvas);
        left = drawPointsAndLine(left[0], left[1], 66, canvas);
        left = drawPointsAndLine(left[0], left[1], 65, canvas);
        left = drawPointsAndLine(left[0], left[1], 64, canvas);
        // drawPointsAndLine only marks its start point, so the chain's final point needs its own
        // dot.
        canvas.drawCircle(left[1].x, left[1].y, pointRadius, mPointPaint);

        PointF[] right;
        t2 = getPoint(38);
        right = drawPointsAndLine(t2, t2, 39, canvas);
        right = drawPointsAndLine(right[0], right[1], 40, canvas);
        right = drawPointsAndLine(right[0], right[1], 41, canvas);
        right = drawPointsAndLine(right[0], right[1], 42, canvas);
        right = drawPointsAndLine(right[0], right[1], 71, canvas);
        right = drawPointsAndLine(right[0], right[1], 70, canvas);
        right = drawPointsAndLine(right[0], right[1], 69, canvas);
        right = drawPointsAndLine(right[0], right[1], 68, canvas);
        canvas.drawCircle(right[1].x, right[1].y, pointRadius, mPointPaint);

    }

    /**
     * Draws a dot at p and a line from p to landmark pIndex, then returns {p, next} so calls can
     * be chained.
     */
    private PointF[] drawPointsAndLine(PointF s, PointF p, int pIndex, Canvas canvas) {
        canvas.drawCircle(p.x, p.y, pointRadius, mPointPaint);
        PointF next = getPoint(pIndex);
        canvas.drawLine(p.x, p.y, next.x, next.y, mLinePaint);
        return new PointF[]{p, next};
    }

    private void drawBrowPoints(Canvas canvas) {

    }

    private void drawBrowLines(Canvas canvas) {
    }

    public PointF getPoint(int index) {
        // Resets the buffer position to the start; the reads below use absolute indices into
        // interleaved x,y pairs.
        mFaceResult.facePoints.position(0);
        // Landmark i occupies floats 2i and 2i+1, so index 33 reads floats 66 and 67; with radio
        // {2, 3} the point becomes (x * 3, y * 2).
        return new PointF(mFaceResult.facePoints.get(index * 2) * radio[1], mFaceResult.facePoints.get(index * 2 + 1) * radio[0]);
    }

    private void init() {
        mPointPaint = new Paint();
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1);
        mLinePaint.setAntiAlias(true);
    }

    public void setType(int type) {
        this.mType = type;
        invalidate();
    }

    public void setFaceResult(CGEFaceTracker.FaceResult mFaceResult) {
        this.mFaceResult = mFaceResult;
    }

    public void setRadio(float[] ratio) {
        this.radio = ratio;
    }

}
