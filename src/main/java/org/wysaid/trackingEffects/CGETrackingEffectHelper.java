/*
 * Base class for face-tracking effects that owns an optional face tracker, the latest face result
 * or results, a native filter handle and a face-size scaling factor, while the canvas size is
 * static and shared by every instance. Its static helpers turn a case-insensitive mode name into a
 * SpriteDisplayMode and place and scale a sprite on the canvas for that mode. Subclasses must
 * implement play(renderer), and the other hooks default to doing nothing or returning false.
 * release frees the native filter and the tracker and clears the stored results.
 */
package org.wysaid.trackingEffects;

import android.content.Context;

import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.nativePort.CGEImageFilter;
import org.wysaid.sprite.CGESpriteCommon2d;

public abstract class CGETrackingEffectHelper {
    /**
     * Instance field initializers run before the constructor body, so the tracker is created with
     * 3 and 1; a subclass assigning these fields in its own initializer or constructor does so
     * only after the tracker already exists.
     */
    public int FACETRACKER_FLAG = 3;
    public int REQUIRED_FACENUM = 1;
    public boolean REQUIRE_RESULT_CALC = true;

    protected CGETrackingEffectCommon.TrackingEffectFireEvent mFireEvent = CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_None;

    enum SpriteDisplayMode {
        Sprite_Fullscreen,
        Sprite_FitTop,
        Sprite_FitBottom,
        Sprite_TopOrigin,
        Sprite_CenterOrigin,
        Sprite_BottomOrigin
    }

    /**
     * Static, so setCanvasSize changes the canvas size seen by all helpers at once.
     */
    protected static int sCanvasWidth;
    protected static int sCanvasHeight;

    // The face tracker and its results.
    protected CGEFaceTracker mFaceTracker;
    protected CGEFaceTracker.FaceResult mLastResult;
    protected CGEFaceTracker.FaceResult[] mLastResults;

    /**
     * Handle of a native filter; 0 means none, which release relies on.
     */
    protected long mNativeFilter;
    protected float mFaceSizeScaling;

    /**
     * Matching is done after lowercasing, so "FitTop" and "FITTOP" both give Sprite_FitTop; null
     * or any unknown name falls back to Sprite_Fullscreen.
     */
    static SpriteDisplayMode getDisplayModeByName(String name) {
        if(name != null) {
            name = name.toLowerCase();
            if(name.equals("fullscreen")) {
                return SpriteDisplayMode.Sprite_Fullscreen;
            } else if(name.equals("fittop")) {
                return SpriteDisplayMode.Sprite_FitTop;
            } else if(name.equals("fitbottom")) {
                return SpriteDisplayMode.Sprite_FitBottom;
            } else if(name.equals("toporigin")) {
                return SpriteDisplayMode.Sprite_TopOrigin;
            } else if(name.equals("centerorigin")) {
                return SpriteDisplayMode.Sprite_CenterOrigin;
            } else if(name.equals("bottomorigin")) {
                return SpriteDisplayMode.Sprite_BottomOrigin;
            }
        }
        return SpriteDisplayMode.Sprite_Fullscreen;
    }

    /**
     * Modes that scale divide by the sprite size, so it must be nonzero for them. Example: with
     * FitTop, a 720x1280 canvas and a 360x200 sprite, scaling is 720/360 = 2.0 on both axes, the
     * hotspot is (0, -1) and the sprite moves to (360, 0). CenterOrigin and the two Origin modes
     * leave the sprite's scale as it was. The default case (Fullscreen) stretches each axis on its
     * own, for example 720/360 = 2.0 by 1280/200 = 6.4.
     */
    static void initSpriteByDisplayMode(CGESpriteCommon2d sprite, int canvasWidth, int canvasHeight, int spriteWidth, int spriteHeight, SpriteDisplayMode mode) {
        switch (mode) {
            case Sprite_FitTop: {
                float scaling = (float) canvasWidth / spriteWidth;
                sprite.scaleTo(scaling, scaling);
                sprite.setHotspot(0, -1.0f);
                sprite.moveTo(canvasWidth / 2.0f, 0.0f);
                break;
            }
            case Sprite_FitBottom: {
                float scaling = (float) canvasWidth / spriteWidth;
                sprite.scaleTo(scaling, scaling);
                sprite.setHotspot(0, 1.0f);
                sprite.moveTo(canvasWidth / 2.0f, canvasHeight);
                break;
            }
            case Sprite_TopOrigin: {
                sprite.setHotspot(0, -1.0f);
                sprite.moveTo(canvasWidth / 2.0f, 0.0f);
                break;
            }
            case Sprite_BottomOrigin: {
                sprite.setHotspot(0, 1.0f);
                sprite.moveTo(canvasWidth / 2.0f, canvasHeight);
                break;
            }
            case Sprite_CenterOrigin: {
                sprite.moveTo(canvasWidth / 2.0f, canvasHeight / 2.0f);
                break;
            }
            default: {
                float scaling1 = (float)canvasWidth / spriteWidth;
                float scaling2 = (float)canvasHeight / spriteHeight;
                sprite.scaleTo(scaling1, scaling2);
                sprite.moveTo(canvasWidth / 2.0f, canvasHeight / 2.0f);
                break;
            }
        }
    }


    public static void setCanvasSize(int width, int height) {
        sCanvasWidth = width;
        sCanvasHeight = height;
    }

    public void setup() {
    }

    public CGETrackingEffectHelper() {
        this(true);
    }

    /**
     * Passing false leaves mFaceTracker null; setFaceTracker can supply one later.
     */
    public CGETrackingEffectHelper(boolean withFaceTracker) {
        if(withFaceTracker) {
            mFaceTracker = CGEFaceTracker.createFaceTracker(FACETRACKER_FLAG, REQUIRED_FACENUM);
        }
    }

    public void fire() {}

    public void update(double dt) {}

    public boolean canFire() {
        return false;
    }

    public boolean shouldTracking() {
        return false;
    }

    public boolean isPlaying() {return false;}

    public void setVideos(Context ctx, String[] paths) {}

    public void setImages(Context ctx, String[] paths) {}

    public boolean isValid() {
        return false;
    }

    public void setFilter(long filter) {mNativeFilter = filter;}

    public void setFaceResult(CGEFaceTracker.FaceResult result) {mLastResult = result;}

    /**
     * Package-private, so only classes in this package read the stored single result.
     */
    CGEFaceTracker.FaceResult getFaceResult() { return mLastResult; }

    public void setFaceResults(CGEFaceTracker.FaceResult[] results) {mLastResults = results;}

    public abstract void play(CGEFrameRenderer renderer);

    public void release() {
        mLastResult = null;
        // The handle is reset to 0 after freeing, so calling release again does not free it twice.
        if(mNativeFilter != 0) {
            CGEImageFilter.releaseNativeFilter(mNativeFilter);
            mNativeFilter = 0;
        }

        // The tracker is released here even if it came from setFaceTracker, so a tracker shared
        // with other code must not be used after this call.
        if(mFaceTracker != null) {
            mFaceTracker.release();
            mFaceTracker = null;
        }

        mLastResults = null;
        mLastResult = null;
    }

    public CGETrackingEffectCommon.TrackingEffectFireEvent getFireEvent() {
        return mFireEvent;
    }

    public void setFireEvent(CGETrackingEffectCommon.TrackingEffectFireEvent mFireEvent) {
        this.mFireEvent = mFireEvent;
    }

    public void setFaceSizeScaling(float faceSizeScaling) {
        mFaceSizeScaling = faceSizeScaling;
    }

    public void setFaceTracker(CGEFaceTracker faceTracker) {
        this.mFaceTracker = faceTracker;
    }

    public CGEFaceTracker getFaceTracker() {
        return mFaceTracker;
    }
}
