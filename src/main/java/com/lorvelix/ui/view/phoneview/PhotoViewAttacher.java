/*
 * Fits an ImageView's drawable into the view with a base matrix, then applies the user's zoom and
 * pan as a second matrix concatenated after it; the view draws their product. Touches go to a
 * platform GestureDetector for taps, long press and double tap, and to a VersionedGestureDetector,
 * which calls back onDrag and onScale. Each zoom or pan change is followed by checkBounds, then
 * applyMatrix pushes the product to the view and to the matrix listener. update refits the picture
 * when the drawable or the view size changes.
 */
package com.lorvelix.ui.view.phoneview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch zoom (1x to 3x), drag while zoomed, double-tap zoom and tap
 * callbacks; the drawable is fitted to the view and then moved by a second matrix.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener,
        VersionedGestureDetector.OnGestureListener {

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Zoom levels are relative to the fitted picture: 1 is the fitted size and 3 is three times
     * that.
     */
    static final float MIN_SCALE = 1.0f;
    static final float MID_SCALE = 1.75f;
    static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final VersionedGestureDetector gestureDetector;
    private final GestureDetector tapDetector;
    private OnMatrixChangedListener matrixChangeListener;
    private OnPhotoTapListener photoTapListener;

    /**
     * The MATRIX scale type makes setImageMatrix take effect, and the view's touch listener
     * becomes this attacher, replacing any listener set before.
     */
    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new VersionedGestureDetector(view.getContext(), this);
        tapDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Coordinates are passed as fractions of the shown photo: with rect left 0 and
                    // width 1000, a tap at x 250 gives 0.25.
                    photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                VersionedGestureDetector.OnSlideDownLisenter l = gestureDetector.getOnSlideDownLisenter();
                if (l != null) {
                    l.onSingleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // the touches never reach the view's own handling, so its long click is fired here
                imageView.performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between the two levels. At scale 1 the factor is 1.75 / 1 = 1.75; at 2.5
                // the target is 1 and the factor 0.4, centred on the tap point.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                onScale(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener l) {
        matrixChangeListener = l;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener l) {
        photoTapListener = l;
    }

    public void setOnSlideDownLisenter(VersionedGestureDetector.OnSlideDownLisenter l) {
        gestureDetector.setOnSlideDownLisenter(l);
    }

    /**
     * Only the x scale is read, but zooming here always scales both axes alike, so this is the
     * zoom level.
     */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Returns the same RectF on each call, overwritten by the next call; null when there is no
     * drawable.
     */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** A new drawable was set: it is fitted to the view at normal scale. */
    public void update() {
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable or a zero size, the base matrix stays identity. ScaleToFit.CENTER keeps
        // the aspect ratio: a 2000x1000 drawable in a 1000x1000 area scales by 0.5 to 1000x500 and
        // sits 250 px from the top.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (getScale() > MIN_SCALE) {
            suppMatrix.postTranslate(dx, dy);
            checkBounds();
            applyMatrix();
        }
        if (imageView.getParent() != null) {
            // the pager may take the gesture at normal scale or when the photo edge is reached
            RectF rect = getDisplayRect();
            boolean atEdge = rect == null || (dx > 0 && rect.left >= 0) || (dx < 0 && rect.right <= imageView.getWidth());
            // Dragging right with the left edge already visible, or left with the right edge
            // visible, counts as at the edge. The parent may then intercept, as it may at scale 1.
            imageView.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE && !atEdge);
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Clamps the result to 1..3. At 2.5, a pinch factor of 1.5 would give 3.75, so the target
        // is 3 and the applied factor is 1.2.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * scaleFactor));
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
        applyMatrix();
    }

    @Override
    public boolean isAtNormalScale() {
        return getScale() <= MIN_SCALE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // Decided on the first touch of each gesture, so a zoomed photo keeps the move events
            // from the start.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        tapDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    /** Keeps the photo covering the view where it is larger than it, centred where smaller. */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int vw = imageView.getWidth(), vh = imageView.getHeight();
        float dx = 0, dy = 0;
        // On a 1080-wide view, an 800-wide picture with left 100 moves by (1080 - 800) / 2 - 100 =
        // 40 to be centred. A wider picture with left 30 moves by -30, so no gap remains at the
        // left.
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
        // getDisplayRect builds the same product again and maps the drawable bounds, so the
        // listener gets the picture's on-screen rectangle.
        RectF rect = getDisplayRect();
        if (matrixChangeListener != null && rect != null) {
            matrixChangeListener.onMatrixChanged(rect);
        }
    }
}
