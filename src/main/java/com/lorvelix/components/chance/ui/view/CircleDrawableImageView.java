package com.lorvelix.components.chance.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown in the circle that fits the view (the chance avatar when the camera is off).
 */
public class CircleDrawableImageView extends ImageView {

    private final Path mCircle = new Path();

    public CircleDrawableImageView(Context context) {
        super(context);
    }

    public CircleDrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The picture shown, at the view's size; cut to the circle when circle is set. Null before
     * the view has a size.
     */
    public Bitmap getBitmap(boolean circle) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (circle) {
            draw(canvas);
        } else {
            super.onDraw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCircle.reset();
        mCircle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mCircle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
