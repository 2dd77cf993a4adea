/*
 * An ImageView that hands all zoom and pan work to a PhotoViewAttacher it builds in its
 * constructor. Each way of setting an image asks the attacher to refit the new picture. The scale
 * and listener methods pass straight through to the attacher, which owns the matrices and the
 * touch handling.
 */
package com.lorvelix.ui.view.phoneview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose photo can be zoomed and moved (see PhotoViewAttacher).
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // the superclass constructor may set a drawable before the attacher exists
        if (attacher != null) {
            // update resets both of the attacher's matrices, so any zoom on the old picture is
            // dropped and the new one starts fitted at scale 1.
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener l) {
        attacher.setOnMatrixChangeListener(l);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener l) {
        attacher.setOnPhotoTapListener(l);
    }

    public void setOnSlideDownLisenter(VersionedGestureDetector.OnSlideDownLisenter l) {
        attacher.setOnSlideDownLisenter(l);
    }
}
