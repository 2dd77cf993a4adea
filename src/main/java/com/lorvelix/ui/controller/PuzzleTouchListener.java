/*
 * Drags a layer inside a crop region, with all positions as fractions of the screen size. The
 * layer's place is the offset rect stored by setOffsetRect. On ACTION_DOWN onTouch records the
 * finger position. On each ACTION_MOVE past a 5 dp slop it moves the rect's left or top, but only
 * if the layer would still cover the crop rect on that axis. It always returns false, so other
 * handlers still get the event.
 */
package com.lorvelix.ui.controller;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

public class PuzzleTouchListener extends org.wysaid.d.a_2 implements View.OnTouchListener {

    /**
     * By default the crop region is the whole unit square, so every touch counts.
     */
    private RectF cropRect = new RectF(0, 0, 1, 1);

    private PointF lastTouch = new PointF();

    private float touchSlop;

    private float viewWidth;

    private float viewHeight;

    private float touchX;

    private float touchY;

    private float deltaX;

    private float deltaY;

    private Bitmap image;

    public PuzzleTouchListener() {
        touchSlop = DensityUtils.dip2px(QDApplication.getAppContext(), 5);
        viewWidth = DensityUtils.getScreenWidth(QDApplication.getAppContext());
        viewHeight = DensityUtils.getScreenHeight(QDApplication.getAppContext());
    }

    public void setCropRect(RectF cropRect) {
        this.cropRect = cropRect;
    }

    /** The puzzle frame drawn over the camera picture. */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /** Where the layer is drawn: left and top offsets, and its width and height, in fractions. */
    public void setOffsetRect(RectF offsetRect) {
        c.set(offsetRect);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        // Coordinates are divided by the screen size, not the view size. A touch outside the crop
        // rect is dropped entirely, even ACTION_DOWN, so lastTouch keeps the point from an earlier
        // gesture.
        if (!cropRect.contains(touchX / viewWidth, touchY / viewHeight)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.x = touchX;
                lastTouch.y = touchY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from lastTouch, and lastTouch changes only when the layer
                // moves. Small moves therefore add up until they pass the slop.
                deltaX = (touchX - lastTouch.x) / viewWidth;
                deltaY = (touchY - lastTouch.y) / viewHeight;
                if (Math.abs(touchX - lastTouch.x) > touchSlop) {
                    //框是否还能放得进去
                    boolean canAddIn = (c.left + deltaX <= cropRect.left)
                            && (c.left + c.right + deltaX >= cropRect.right);
                    if (canAddIn) {
                        c.left += deltaX;
                        lastTouch.x = touchX;
                    }
                }
                if (Math.abs(touchY - lastTouch.y) > touchSlop) {
                    if (c.top + deltaY <= cropRect.top
                            && c.top + c.bottom + deltaY >= cropRect.bottom) {
                        c.top += deltaY;
                        lastTouch.y = touchY;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
    @Override
    public void a() {
        Logger.info("wysaid_ExtraRenderer", "release--Puzzle");
        super.a();
    }
}
