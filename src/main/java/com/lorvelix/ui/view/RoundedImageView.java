/*
 * Clips its image to a rounded rectangle whose corner radius is DensityUtils.dip2px(context, 6),
 * fixed at construction.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvelix.utils.DensityUtils;

/**
 * An image shown with rounded corners (6dp).
 */
public class RoundedImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtils.dip2px(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is rebuilt from the current size on each draw, so a resized view keeps its
        // rounded corners; save and restore keep the clip off later drawing.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
