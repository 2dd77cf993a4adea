package com.lorvelix.components.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorvelix.components.chance.util.FastBlur;

/**
 * A shape-masked image that can be shown blurred (a chance image not yet checked).
 */
public class BlurShapeImageView extends PorterShapeImageView {

    private boolean blur;

    public BlurShapeImageView(Context context) {
        super(context);
    }

    public BlurShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies to the bitmaps set after it.
     */
    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(blur && bm != null ? FastBlur.doBlur(bm, 8, false) : bm);
    }
}
