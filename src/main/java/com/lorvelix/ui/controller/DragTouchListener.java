/*
 * Touch handler on the editor's frame that turns a drag started on the scale button into a
 * scale-and-rotate of the selected paster. On down it anchors the paster center (editor.position)
 * and the finger point. On each large enough move it builds a two-point matrix that keeps the
 * center fixed and maps the old finger point to the new one, then posts it to the edit layout. The
 * state set on down (downPoint, srcPoints) is reused by every later move.
 */
package com.lorvelix.ui.controller;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

//拖动缩放按钮，缩放和旋转paster的类
class DragTouchListener implements View.OnTouchListener {
    final PasterEditor editor;
    private Matrix matrix;
    private PointF downPoint;
    private Rect visibleRect;
    private float lastX;
    private float lastY;
    /**
     * srcPoints holds the center x,y and then the last finger x,y. dstPoints uses the same layout
     * with the new finger point.
     */
    private float[] srcPoints;
    private float[] dstPoints;

    DragTouchListener(PasterEditor editor) {
        this.editor = editor;
        this.matrix = new Matrix();
        this.visibleRect = new Rect();
        this.srcPoints = new float[4];
        this.dstPoints = new float[4];
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // only handled while no other touch mode is active
        if (editor.touchMode == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    editor.scaleButton.getGlobalVisibleRect(visibleRect);
                    // Only a down inside the scale button's on-screen rect starts a drag. Raw
                    // coordinates are used because the rect is in global coordinates.
                    if (visibleRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        downPoint = new PointF();
                        downPoint.x = event.getX();
                        downPoint.y = event.getY();
                        srcPoints[0] = editor.position.x;
                        srcPoints[1] = editor.position.y;
                        srcPoints[2] = downPoint.x;
                        srcPoints[3] = downPoint.y;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    lastX = event.getX();
                    lastY = event.getY();
                    // A 5-pixel dead zone on either axis filters jitter. Smaller moves leave
                    // srcPoints unchanged, so they add up until the threshold is passed.
                    if (Math.abs(lastX - downPoint.x) > 5 || Math.abs(lastY - downPoint.y) > 5) {
                        dstPoints[0] = srcPoints[0];
                        dstPoints[1] = srcPoints[1];
                        dstPoints[2] = lastX;
                        dstPoints[3] = lastY;
                        // With two point pairs whose first pair is identical, setPolyToPoly gives
                        // scale plus rotation about the center. For example, center (100,100) and
                        // finger moving from (150,100) to (100,150) give a 90° turn at scale 1.
                        matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 2);
                        editor.editLayout.postToMatrix(matrix);
                        // The new finger point becomes the next source, so each posted matrix is a
                        // step from the last move, not from the first touch.
                        downPoint.x = lastX;
                        downPoint.y = lastY;
                        srcPoints[2] = lastX;
                        srcPoints[3] = lastY;
                    }
                    return true;
            }
        }

        // Returning false lets the event go on when another touch mode is active or the down
        // missed the button.
        return false;
    }
}
