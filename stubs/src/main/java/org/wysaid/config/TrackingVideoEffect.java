// Stand-in for org.wysaid.config.TrackingVideoEffect of the native GPU filter library: a video that follows the tracked face (see VideoLayer: it plays, nothing is drawn).
package org.wysaid.config;

public class TrackingVideoEffect extends VideoLayer {
    protected float stepValue = 1.0f;
    protected boolean repeat;
    protected float scaling = 1.0f;
    protected float hotspotX;
    protected float hotspotY;

    public void setStepValue(float stepValue) {
        this.stepValue = stepValue;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setScaling(float scaling) {
        this.scaling = scaling;
    }

    public void setHotspot(float x, float y) {
        hotspotX = x;
        hotspotY = y;
    }
}
