package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

/**
 * A Porter shape-masked image whose mask can be set from code (the library reads it only from the
 * layout's siShape attribute).
 */
public class ShapeMaskImageView extends PorterShapeImageView {

    private Drawable shape;

    public ShapeMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSiShape(int resId) {
        shape = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    protected void paintMaskCanvas(Canvas maskCanvas, Paint maskPaint, int width, int height) {
        if (shape == null) {
            super.paintMaskCanvas(maskCanvas, maskPaint, width, height);
            return;
        }
        shape.setBounds(0, 0, width, height);
        shape.draw(maskCanvas);
    }
}
