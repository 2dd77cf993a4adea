// Stand-in for org.wysaid.sprite.AnimatedSprite of the native GPU filter library: the frame
// sequence sprite CGESprite2dSequence under the name the effect layers use. There is no GL here:
// it steps through its frames and draws nothing.
package org.wysaid.sprite;

import java.util.LinkedList;

public class AnimatedSprite extends CGESprite2dSequence {
    protected boolean mirrored;

    public static AnimatedSprite create(int width, int height, boolean external) {
        return new AnimatedSprite();
    }

    public void setFramePaths(LinkedList<String> paths) {
        setFramesDelayLoading(paths);
    }

    public void setFrameRate(double fps, boolean updateNow) {
        setFPS(fps, updateNow);
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void update(double dt) {
        updateFrame(dt);
    }

    public void setRotation(float rad) {
        rotateTo(rad);
    }

    public void setScaling(float x, float y) {
        scaleTo(x, y);
    }
}
