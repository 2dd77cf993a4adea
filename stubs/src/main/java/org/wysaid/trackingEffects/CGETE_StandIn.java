// Part of the stand-ins for the native GPU filter library's face-tracking effects (CGETE_*): they
// draw sprites, videos, images and sounds on faces with GL, which can't run here. Each keeps the
// settings an effect package gives it and draws nothing.
package org.wysaid.trackingEffects;

import android.content.Context;
import android.graphics.Bitmap;

import org.wysaid.algorithm.Vector4;
import org.wysaid.nativePort.CGEFrameRenderer;

import java.util.Vector;

/**
 * Keeps each setting a tracking effect is given in a field (setFPS and setFps share fps;
 * setDisplayMode and setVideoDisplayMode share displayMode), while play draws nothing and nothing
 * in this class reads the fields back.
 */
public class CGETE_StandIn extends CGETrackingEffectHelper {
    protected float stepValue;
    protected float hotspotX;
    protected float hotspotY;
    protected double scaling = 1.0;
    protected double fps;
    protected boolean loop;
    protected boolean repeat;
    protected Object displayMode;
    protected String[] audios;
    protected double appearTime;
    protected double appearDuration;
    protected double disappearTime;
    protected double disappearDuration;
    protected String[] bgImages;
    protected double bgFps;
    protected boolean bgLoop;
    protected Object bgDisplayMode;
    protected String singleImage;
    protected double firstStartTime;

    @Override
    public void play(CGEFrameRenderer renderer) {
    }

    public void setStepValue(double value) {
        stepValue = (float) value;
    }

    public void setHotspot(float x, float y) {
        hotspotX = x;
        hotspotY = y;
    }

    public void setScaling(double scaling) {
        this.scaling = scaling;
    }

    public void setFPS(double fps) {
        this.fps = fps;
    }

    public void setFps(double fps) {
        this.fps = fps;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setDisplayMode(SpriteDisplayMode mode) {
        displayMode = mode;
    }

    public void setVideoDisplayMode(SpriteDisplayMode mode) {
        displayMode = mode;
    }

    public void setAudios(Context context, String[] paths) {
        audios = paths;
    }

    public void setAppearTime(double time) {
        appearTime = time;
    }

    public void setAppearDuration(double duration) {
        appearDuration = duration;
    }

    public void setDisappearTime(double time) {
        disappearTime = time;
    }

    public void setDisappearDuration(double duration) {
        disappearDuration = duration;
    }

    public void setBgImages(String[] images) {
        bgImages = images;
    }

    public void setBgFps(double fps) {
        bgFps = fps;
    }

    public void setBgLoop(boolean loop) {
        bgLoop = loop;
    }

    public void setBgDisplayMode(SpriteDisplayMode mode) {
        bgDisplayMode = mode;
    }

    public void setSingleImage(Context context, String image) {
        singleImage = image;
    }

    public void setFirstStartTime(double time) {
        firstStartTime = time;
    }

    /**
     * From here on each setter drops its arguments and stores nothing.
     */
    public void setViewAreas(Vector<Vector4> left, Vector<Vector4> right) {
    }

    public void setAddonHotpot(float x, float y) {
    }

    public void setAddonScaling(float scaling) {
    }

    public void setBackVideo(Context context, String path) {
    }

    public void setHeadHotspot(float x, float y) {
    }

    public void setHeadImage(String path) {
    }

    public void setHeadScaling(float scaling) {
    }

    public void setNoseHotspot(float x, float y) {
    }

    public void setNoseImage(String path) {
    }

    public void setNoseScaling(float scaling) {
    }

    public void setSequence(String[] paths) {
    }

    public void setFaceImage(Context context, Bitmap image) {
    }
}
