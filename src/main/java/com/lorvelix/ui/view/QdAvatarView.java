/*
 * Clips its drawing to a circle centred in the view each time it draws, over an image scaled to
 * fill the view.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A user's avatar: the image, cropped to fill the view, shown in a circle.
 */
public class QdAvatarView extends ImageView {

    private final Path clip = new Path();

    public QdAvatarView(Context context) {
        this(context, null);
    }

    public QdAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clip.reset();
        // The radius is half the shorter side, so a 100 by 60 view gets a circle of radius 30 at
        // (50, 30). The path is reset on each draw rather than made anew.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
