// Stand-in for org.wysaid.sprite.CGESprite2dSequence: a GL frame-sequence sprite of the native
// GPU filter library. There is no GL here: it steps through its frames and draws nothing.
package org.wysaid.sprite;

import org.wysaid.texUtils.SharedTexture;

import java.util.LinkedList;
import java.util.Vector;

public class CGESprite2dSequence extends CGESpriteCommon2d {
    private SharedTexture texture;
    private Vector<Integer> frames = new Vector<>();
    private LinkedList<String> delayed;
    private double fps = 15;
    private boolean loop = true;
    private boolean update = true;
    private double time;

    public static CGESprite2dSequence create(int width, int height, boolean external) {
        CGESprite2dSequence sprite = new CGESprite2dSequence();
        sprite.texture = new SharedTexture(0, width, height);
        return sprite;
    }

    public SharedTexture getSharedTexture() {
        return texture;
    }

    public void setFrameTextures(Vector<Integer> frames) {
        this.frames = frames;
    }

    public void setFramesDelayLoading(LinkedList<String> paths) {
        delayed = paths;
    }

    public void setFPS(double fps, boolean updateNow) {
        this.fps = fps;
    }

    public void enableLoop(boolean loop) {
        this.loop = loop;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean canUpdate() {
        return update;
    }

    public void firstFrame() {
        time = 0;
    }

    public void updateFrame(double dt) {
        if (update) {
            time += dt;
        }
    }
}
