/*
 * Plays a sequence of images as a sprite that either follows a tracked face point or sits where
 * its display mode places it. setImages turns the first three images into textures at once and
 * passes the rest to the sprite sequence for delayed loading, and the first image sets the sprite
 * size. For the mouth-open event the sequence starts paused and without looping; fire restarts it
 * from the first frame, and play draws it only while it is updating. Placement by display mode
 * happens once, in setDisplayMode or in initSprite, whichever can do it first.
 */
package org.wysaid.trackingEffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.LinkedList;
import java.util.Vector;

import org.wysaid.algorithm.Vector2;
import org.wysaid.common.Common;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.sprite.CGESprite2dSequence;

public class SequenceElement implements Element {
    Vector2 hotspot = new Vector2(0.0f, 0.0f);
    Vector2 scaling = new Vector2(0.0f, 0.0f);
    boolean rotation = false;
    /**
     * -1 means no face target, and play then draws at the display-mode position. setTarget turns a
     * face point index into x and y indices in the flat facePoints list, so target 5 gives 10 and
     * 11.
     */
    int targetX = -1;
    int targetY = -1;

    protected int mSpriteWidth = 0;
    protected int mSpriteHeight = 0;

    CGETrackingEffectHelper.SpriteDisplayMode displayMode = CGETrackingEffectHelper.SpriteDisplayMode.Sprite_Fullscreen;
    public double fps = 25.0;
    public static final int MAX_SPRITE_IMAGAE_PRE_LOAD = 3;
    Vector<Integer> imageFrames;
    public CGESprite2dSequence mSpriteSequence;
    CGETrackingEffectCommon.TrackingEffectFireEvent event;

    private boolean mIsDisplayModeSet = false;
    private int mCanvasWidth;
    private int mCanvasHeight;

    /**
     * Tracked form: a NaN fps keeps the default of 25. The hotspot is stored before setImages
     * because setImages applies it to the sprite it creates. The display mode is only assigned,
     * not applied, so placement waits for initSprite.
     */
    public SequenceElement(int canvasWidth, int canvasHeight, String[] images, double fps, float hotspotX, float hotspotY, float scalingX, float scalingY, boolean rotation, int target, CGETrackingEffectCommon.TrackingEffectFireEvent event) {
        mCanvasWidth = canvasWidth;
        mCanvasHeight = canvasHeight;
        this.event = event;
        if(!Double.isNaN(fps)) {
            this.fps = fps;
        }

        hotspot.x = hotspotX;
        hotspot.y = hotspotY;
        scaling.x = scalingX;
        scaling.y = scalingY;
        this.displayMode = CGETrackingEffectHelper.SpriteDisplayMode.Sprite_CenterOrigin;
        this.rotation = rotation;

        setTarget(target);
        setImages(images);
    }

    /**
     * Untracked form: targetX stays -1. setImages has to run first because setDisplayMode can only
     * place the sprite once mSpriteSequence exists; with a nonzero canvas size the placement
     * happens right here.
     */
    public SequenceElement(int canvasWidth, int canvasHeight, String[] images, double fps, boolean rotation, CGETrackingEffectHelper.SpriteDisplayMode displayMode, CGETrackingEffectCommon.TrackingEffectFireEvent event) {
        mCanvasWidth = canvasWidth;
        mCanvasHeight = canvasHeight;
        this.event = event;
        if(!Double.isNaN(fps)) {
            this.fps = fps;
        }
        this.rotation = rotation;

        setImages(images);
        setDisplayMode(displayMode);
    }

    public void setTarget(int target) {
        targetX = target * 2;
        targetY = target * 2 + 1;
    }

    public void setImages(String[] images) {
        // Null or empty input leaves mSpriteSequence as it was, which is null when called from a
        // constructor.
        if(images == null || images.length <= 0)
            return;

        imageFrames = new Vector<Integer>(images.length);
        LinkedList<String> imageDelayLoad = null;
        int index = 0;
        for(String image : images) {
            // Only the first MAX_SPRITE_IMAGAE_PRE_LOAD (3) images are decoded now; with 5 images,
            // images 4 and 5 go to the delayed-loading list.
            if(index < MAX_SPRITE_IMAGAE_PRE_LOAD) {
                Bitmap tempImage = BitmapFactory.decodeFile(image);
                int texID = Common.genNormalTextureID(tempImage);
                // Only the first decoded image sets the sprite size.
                if(mSpriteWidth == 0) {
                    mSpriteWidth = tempImage.getWidth();
                    mSpriteHeight = tempImage.getHeight();
                }
                imageFrames.add(texID);
                index++;
            } else {
                if(imageDelayLoad == null) {
                    imageDelayLoad = new LinkedList<String>();
                }
                imageDelayLoad.add(image);
            }
        }

        mSpriteSequence = CGESprite2dSequence.create(mSpriteWidth, mSpriteHeight, false);
        mSpriteSequence.setFrameTextures(imageFrames);
        // imageDelayLoad stays null when there are three images or fewer.
        mSpriteSequence.setFramesDelayLoading(imageDelayLoad);
        mSpriteSequence.setFPS(fps, true);
        mSpriteSequence.setHotspot(hotspot.x, hotspot.y);
        // A mouth-open sequence starts paused and plays once; fire starts it.
        if(event == CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_MouthOpen) {
            mSpriteSequence.enableLoop(false);
            mSpriteSequence.setUpdate(false);
        }
    }

    public void setVideo(Context context, String video) {}

    public void setDisplayMode(CGETrackingEffectHelper.SpriteDisplayMode displayMode) {
        this.displayMode = displayMode;
        if(mSpriteSequence != null && mCanvasWidth != 0 && mCanvasHeight != 0) {
            CGETrackingEffectHelper.initSpriteByDisplayMode(mSpriteSequence, mCanvasWidth, mCanvasHeight, mSpriteSequence.getSharedTexture().width, mSpriteSequence.getSharedTexture().height, displayMode);
            mIsDisplayModeSet = true;
        }
    }

    public void initSprite(int width, int height) {
        // The size from initSprite is used only when the constructor got a width of 0.
        if(mCanvasWidth == 0) {
            mCanvasWidth = width;
            mCanvasHeight = height;
        }

        // Skipped if setDisplayMode already placed the sprite, so the layout is applied once.
        if(!mIsDisplayModeSet) {
            CGETrackingEffectHelper.initSpriteByDisplayMode(mSpriteSequence, mCanvasWidth, mCanvasHeight, mSpriteWidth, mSpriteHeight, displayMode);
            mIsDisplayModeSet = true;
        }
    }

    public void play(CGEFaceTracker.FaceResult lastResult, float mFaceSizeScaling) {
        if(isRender()) {
            if(targetX != -1) {
                if (lastResult != null) {
                    if (rotation) {
                        mSpriteSequence.rotateTo(lastResult.roll);
                    }

                    // Both axes divide by the sprite width, so the sprite scales with the eye
                    // distance. Example: eyeDis 100, width 200 and scaling.x 1.5 give 0.75.
                    float scaleX = lastResult.eyeDis / (float) mSpriteWidth * scaling.x;
                    float scaleY = lastResult.eyeDis / (float) mSpriteWidth * scaling.y;
                    mSpriteSequence.scaleTo(scaleX, scaleY);

                    // Face points are multiplied by mFaceSizeScaling to map them onto canvas
                    // coordinates.
                    mSpriteSequence.moveTo(lastResult.facePoints.get(targetX) * mFaceSizeScaling, lastResult.facePoints.get(targetY) * mFaceSizeScaling);
                    mSpriteSequence.render();
                }
            } else {
                mSpriteSequence.render();
            }
        }
    }

    private boolean isRender() {
        // Sequences for other events always draw; a mouth-open sequence draws only while it is
        // updating, which is from fire until it stops.
        if(event != CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_MouthOpen || mSpriteSequence.canUpdate()) {
            return true;
        }
        return false;
    }

    @Override
    public void update(double dt) {
        mSpriteSequence.updateFrame(dt);
    }

    @Override
    public boolean shouldTracking() {
        return false;
    }

    @Override
    public void release() {
        mSpriteSequence.release();
    }

    @Override
    public boolean canFire() {
        // True only for a paused mouth-open sequence, so firing while it plays does not restart
        // it.
        if(event == CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_MouthOpen && !mSpriteSequence.canUpdate()) {
            return true;
        }
        return false;
    }

    @Override
    public void fire() {
        if(canFire()) {
            mSpriteSequence.setUpdate(true);
            mSpriteSequence.firstFrame();
        }
    }
}
