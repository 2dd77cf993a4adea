// Stand-in for org.wysaid.config.VideoAboveHeadEffect of the native GPU filter library: a video above the head (see VideoLayer).
package org.wysaid.config;

public class VideoAboveHeadEffect extends VideoLayer {
    protected float stepValue = 1.0f;
    protected float hotspotX;
    protected float hotspotY;

    public void setStepValue(float stepValue) {
        this.stepValue = stepValue;
    }

    public void setHotspot(float x, float y) {
        hotspotX = x;
        hotspotY = y;
    }
}
