// Stand-in for org.wysaid.config.CycleVideoOnceEffect of the native GPU filter library: a looping video that plays a second one once when fired (see VideoLayer).
package org.wysaid.config;

public class CycleVideoOnceEffect extends VideoLayer {
    protected float stepValue = 1.0f;

    public void setStepValue(float stepValue) {
        this.stepValue = stepValue;
    }
}
