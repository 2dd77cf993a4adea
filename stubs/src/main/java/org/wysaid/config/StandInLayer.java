// Part of the stand-ins for the face effects of the native GPU filter library (org.wysaid.config
// *Effect): they draw image sequences, sprites and sounds on faces with GL, which can't run here.
// Each keeps the settings its effect config gives it and the images and videos it is prepared
// with, and draws nothing.
package org.wysaid.config;

import android.content.Context;

public class StandInLayer extends Layer {
    protected float stepValue = 1.0f;
    protected float hotspotX;
    protected float hotspotY;
    protected double scaling = 1.0;
    protected double fps = 25.0;
    protected boolean loop;
    protected double startTime;
    protected double appearTime;
    protected double appearDuration;
    protected double disappearTime;
    protected double disappearDuration;
    protected String[] audioPaths;

    public void setStepValue(double stepValue) {
        this.stepValue = (float) stepValue;
    }

    public void setHotspot(float x, float y) {
        hotspotX = x;
        hotspotY = y;
    }

    public void setScaling(double scaling) {
        this.scaling = scaling;
    }

    public void setFps(double fps) {
        this.fps = fps;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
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

    public void loadAudio(Context context, String[] paths) {
        audioPaths = paths;
    }

    @Override
    public boolean hasContent() {
        return super.hasContent() || audioPaths != null;
    }
}
