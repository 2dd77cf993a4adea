/*
 * Animation that rotates an ImageView about its horizontal centre line over 300 ms and swaps in
 * the to-drawable at the half-way point. Call setToDrawable before each start, because it re-arms
 * the one-time swap; setForward only chooses the direction of turn. The rotation comes from a
 * Camera and is applied to the transformation's matrix on every frame.
 */
package com.lorvelix.ui.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Flips an image view about its horizontal axis; at the half-way point the view shows the
 * to-drawable. Forward flips turn the other way round.
 */
public class FlipAnimator extends Animation {
    private final ImageView mView;
    private final Camera mCamera = new Camera();
    private Drawable mToDrawable;
    private boolean mForward;
    private boolean mSwapped;

    public FlipAnimator(ImageView view) {
        mView = view;
        setDuration(300);
        // Keeps the final frame's transformation, which is 0 degrees, once the animation ends.
        setFillAfter(true);
    }

    public void setForward(boolean forward) {
        mForward = forward;
    }

    public void setToDrawable(Drawable drawable) {
        mToDrawable = drawable;
        mSwapped = false;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            // The second half runs from -90 back to 0, so the new image appears unmirrored. For
            // example, time 0.75 gives 135 - 180 = -45 degrees.
            degrees -= 180f;
            // The swap happens at most once per run, on the first frame at or past the half-way
            // point.
            if (!mSwapped && mToDrawable != null) {
                mSwapped = true;
                mView.setImageDrawable(mToDrawable);
            }
        }
        if (mForward) {
            degrees = -degrees;
        }
        float centerX = mView.getWidth() / 2f;
        float centerY = mView.getHeight() / 2f;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateX(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moves the centre to the origin before the camera rotation and back after it, so the flip
        // turns about the view's middle and not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
