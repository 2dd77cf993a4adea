/*
 * Sizes an image from its width alone and clips it to a rounded rectangle. onMeasure sets the
 * height from the width, and each onDraw rebuilds the clip from the current size before the image
 * draws.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A story thumbnail: as tall as a story frame (16:9 upright) for its width, with rounded corners.
 */
public class RoundAspectImageView extends ImageView {

    private static final float RATIO = 16f / 9f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundAspectImageView(Context context) {
        this(context, null);
    }

    public RoundAspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: width 900 gives height (int)(900 * 16/9) = 1600, whatever
        // the parent offers.
        setMeasuredDimension(width, (int) (width * RATIO));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the rounded clip from reaching anything drawn on this canvas after
        // the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
