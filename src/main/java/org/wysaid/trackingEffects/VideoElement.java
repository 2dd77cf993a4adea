/*
 * Plays a video through a CGEVideoPlayerSprite with a threshold mask drawer and draws its frames
 * as a sprite that either follows a face point or sits where its display mode places it. setVideo
 * opens the file and attaches the drawer, but the sprite is built only in initSprite once the
 * player reports a nonzero video size, so initSprite may have to be called more than once. play
 * advances the player each frame and then draws. A mouth-open video plays only after fire restarts
 * it, while for the Any and None events shouldTracking restarts a stopped video.
 */
package org.wysaid.trackingEffects;

import android.content.Context;
import android.net.Uri;

import org.wysaid.algorithm.Vector2;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.player.CGEVideoPlayerSprite;
import org.wysaid.sprite.CGESprite2dWithThreshold;
import org.wysaid.texUtils.SharedTexture;
import org.wysaid.texUtils.TextureRendererThreshold;

public class VideoElement implements Element {
    Vector2 hotspot = new Vector2(0.0f, 0.0f);
    Vector2 scaling = new Vector2(0.0f, 0.0f);
    boolean rotation = false;
    int targetX = -1;
    int targetY = -1;

    private TextureRendererThreshold mMaskDrawer;
    private CGEVideoPlayerSprite mVideoPlayer;
    CGESprite2dWithThreshold mSprite;

    /**
     * Threshold for the mask drawer and the sprite; a step value of 0 keeps 1.0.
     */
    private float mStepValue = 1.0f;
    CGETrackingEffectHelper.SpriteDisplayMode displayMode = CGETrackingEffectHelper.SpriteDisplayMode.Sprite_Fullscreen;

    protected int mSpriteWidth = 0;
    protected int mSpriteHeight = 0;

    private boolean mIsDisplayModeSet = false;
    private int mCanvasWidth;
    private int mCanvasHeight;
    CGETrackingEffectCommon.TrackingEffectFireEvent event;

    /**
     * Tracked form: the display mode is forced to CenterOrigin and the hotspot is stored, and
     * initSprite applies both when it builds the sprite.
     */
    public VideoElement(Context context, int canvasWidth, int canvasHeight, String video, float stepValue, float hotspotX, float hotspotY, float scalingX, float scalingY, boolean rotation, int target, CGETrackingEffectCommon.TrackingEffectFireEvent event) {
        mCanvasWidth = canvasWidth;
        mCanvasHeight = canvasHeight;

        if(stepValue != 0.0f) {
            mStepValue = stepValue;
        }
        setVideo(context, video);

        hotspot.x = hotspotX;
        hotspot.y = hotspotY;
        if(mSprite != null) {
            mSprite.setHotspot(hotspotX, hotspotY);
        }
        scaling.x = scalingX;
        scaling.y = scalingY;
        this.displayMode = CGETrackingEffectHelper.SpriteDisplayMode.Sprite_CenterOrigin;
        this.rotation = rotation;

        setTarget(target);
        this.event = event;
    }

    /**
     * Untracked form: setDisplayMode runs while mSprite is still null, so it only records the
     * mode, and the sprite is placed in initSprite.
     */
    public VideoElement(Context context, int canvasWidth, int canvasHeight, String video, float stepValue, boolean rotation, CGETrackingEffectHelper.SpriteDisplayMode displayMode, CGETrackingEffectCommon.TrackingEffectFireEvent event) {
        mCanvasWidth = canvasWidth;
        mCanvasHeight = canvasHeight;

        if(stepValue != 0.0f) {
            mStepValue = stepValue;
        }

        setDisplayMode(displayMode);
        setVideo(context, video);
        this.rotation = rotation;
        this.event = event;
    }

    public void setTarget(int target) {
        targetX = target * 2;
        targetY = target * 2 + 1;
    }

    public void setImages(String[] images) {}

    public void setVideo(Context context, String video) {
        if(video == null || video.length() == 0)
            return;

        // The drawer is created once and reused by later setVideo calls.
        if(mMaskDrawer == null) {
            mMaskDrawer = TextureRendererThreshold.create(true);
        }

        if(mMaskDrawer != null) {
            // Sets a flip scale of -1 on the y axis for drawing the video.
            mMaskDrawer.setFlipscale(1.0f, -1.0f);
        }

        mVideoPlayer = new CGEVideoPlayerSprite(context);
        Uri uri = Uri.parse("file://" + video);
        // If the video fails to open, the player is released and set to null, and then play and
        // initSprite do nothing.
        if(!mVideoPlayer.playVideoUri(uri)) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        } else {
            mVideoPlayer.setDrawer(mMaskDrawer);
        }
        mMaskDrawer.setThresholdValue(mStepValue);
    }

    public void setDisplayMode(CGETrackingEffectHelper.SpriteDisplayMode displayMode) {
        this.displayMode = displayMode;
        if(mSprite != null && mCanvasWidth != 0 && mCanvasHeight != 0) {
            CGETrackingEffectHelper.initSpriteByDisplayMode(mSprite, mCanvasWidth, mCanvasHeight, mSpriteWidth, mSpriteHeight, displayMode);
            mIsDisplayModeSet = true;
        }
    }

    public void initSprite(int width, int height) {
        if(mCanvasWidth == 0) {
            mCanvasWidth = width;
            mCanvasHeight = height;
        }

        // Returns if the sprite is already built or there is no player.
        if(mSprite != null || mVideoPlayer == null)
            return;

        int videoWidth = mVideoPlayer.getWidth();
        int videoHeight = mVideoPlayer.getHeight();

        // The player can report 0 before it knows the video size; returning here lets a later call
        // build the sprite.
        if(videoWidth == 0 || videoHeight == 0) {
            return;
        }

        int textureId = mVideoPlayer.getVideoTextureID();
        mSprite = CGESprite2dWithThreshold.create(new SharedTexture(textureId, videoWidth, videoHeight), true);
        mSprite.setThreshold(mStepValue);
        mSpriteWidth = videoWidth;
        mSpriteHeight = videoHeight;
        mSprite.setHotspot(hotspot.x, hotspot.y);
        // Gives the sprite to the player, which shares its video texture.
        mVideoPlayer.setSprite(mSprite);
        if(!mIsDisplayModeSet) {
            CGETrackingEffectHelper.initSpriteByDisplayMode(mSprite, mCanvasWidth, mCanvasHeight, mSpriteWidth, mSpriteHeight, displayMode);
            mIsDisplayModeSet = true;
        }
    }

    public void play(CGEFaceTracker.FaceResult lastResult, float mFaceSizeScaling) {
        // For the mouth-open event, frames are advanced and drawn only while the video plays;
        // updateFrame runs even when the sprite is not built yet.
        if(mVideoPlayer != null && (event != CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_MouthOpen || mVideoPlayer.isPlaying())) {
            mVideoPlayer.updateFrame();
            if(mSprite == null)
                return;
            if(targetX != -1) {
                if (lastResult != null) {
                    if (rotation) {
                        mSprite.rotateTo(lastResult.roll);
                    }

                    // Same scaling as the image sequence: eyeDis 100, width 200 and scaling.x 1.5
                    // give 0.75 on x.
                    float scaleX = lastResult.eyeDis / (float) mSpriteWidth * scaling.x;
                    float scaleY = lastResult.eyeDis / (float) mSpriteWidth * scaling.y;
                    mSprite.scaleTo(scaleX, scaleY);

                    mSprite.moveTo(lastResult.facePoints.get(targetX) * mFaceSizeScaling, lastResult.facePoints.get(targetY) * mFaceSizeScaling);
                    mSprite.render();
                }
            } else {
                mSprite.render();
            }
        }
    }

    @Override
    public void update(double dt) {}

    @Override
    public boolean shouldTracking() {
        // Has a side effect for Any and None events: a stopped video is restarted so it loops. It
        // always returns false.
        if((event == CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_Any || event == CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_None) && mVideoPlayer != null && !mVideoPlayer.isPlaying()) {
            mVideoPlayer.restart();
        }
        return false;
    }

    @Override
    public void release() {
        // Both are set to null after release, so calling this again is harmless.
        if(mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }

        if(mSprite != null) {
            mSprite.release();
            mSprite = null;
        }
    }

    @Override
    public boolean canFire() {
        // True only for a mouth-open video that has a player and is not playing, so fire does not
        // restart a video that is already playing.
        if(event == CGETrackingEffectCommon.TrackingEffectFireEvent.FireEvent_MouthOpen && mVideoPlayer != null && !mVideoPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    @Override
    public void fire() {
        if(canFire()) {
            mVideoPlayer.restart();
        }
    }
}
