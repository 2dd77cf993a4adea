// Stand-in for org.wysaid.texUtils.TextureRendererThreshold: a GL texture renderer of the native
// GPU filter library. There is no GL here, so it keeps its settings and draws nothing.
package org.wysaid.texUtils;

public class TextureRendererThreshold {
    private float threshold;

    public static TextureRendererThreshold create(boolean external) {
        return new TextureRendererThreshold();
    }

    public void setFlipscale(float x, float y) {
    }

    public void setThresholdValue(float value) {
        threshold = value;
    }
}
