// Stand-in for org.wysaid.config.FireworksSproutEffect of the native GPU filter library: fireworks played as a video over the frame (see VideoLayer).
package org.wysaid.config;

public class FireworksSproutEffect extends VideoLayer {
    protected float stepValue = 1.0f;

    public void setStepValue(float stepValue) {
        this.stepValue = stepValue;
    }
}
