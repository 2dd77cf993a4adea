// Stand-in for org.wysaid.config.RainbowSproutEffect of the native GPU filter library: a rainbow from the mouth: a video with images (see VideoLayer and Layer).
package org.wysaid.config;

public class RainbowSproutEffect extends VideoLayer {
    protected float stepValue = 1.0f;

    public void setStepValue(float stepValue) {
        this.stepValue = stepValue;
    }
}
