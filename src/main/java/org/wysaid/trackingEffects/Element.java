/*
 * Contract for one visual layer of a tracking effect: it is given a face-point target, a display
 * mode and media, is sized by initSprite, drawn each frame by play, and started by fire when
 * canFire allows it.
 */
package org.wysaid.trackingEffects;

import android.content.Context;

import org.wysaid.nativePort.CGEFaceTracker;

public interface Element {
    void setTarget(int target);

    void setDisplayMode(CGETrackingEffectHelper.SpriteDisplayMode displayMode);

    void setImages(String[] images);

    void setVideo(Context context, String video);

    void initSprite(int width, int height);

    void play(CGEFaceTracker.FaceResult lastResult, float mFaceSizeScaling);

    boolean canFire();

    public void fire();

    public void update(double dt);

    boolean shouldTracking();

    void release();
}
