// Stand-in for org.wysaid.sprite.CGESprite2dInterChange: a GL sprite of the native GPU filter
// library that plays areas of one sheet in turn. There is no GL here, so it draws nothing.
package org.wysaid.sprite;

import org.wysaid.algorithm.Vector4;
import org.wysaid.texUtils.SharedTexture;

import java.util.Vector;

public class CGESprite2dInterChange extends CGESpriteCommon2d {
    private SharedTexture texture;
    private Vector<Vector4> areas;
    private int fps;
    private boolean loop = true;
    private double time;

    public static CGESprite2dInterChange create(SharedTexture texture, boolean external) {
        CGESprite2dInterChange sprite = new CGESprite2dInterChange();
        sprite.texture = texture;
        return sprite;
    }

    public void setViewArea(Vector<Vector4> areas) {
        this.areas = areas;
    }

    public void setFPS(int fps, boolean updateNow) {
        this.fps = fps;
    }

    public void enableLoop(boolean loop) {
        this.loop = loop;
    }

    public void firstFrame() {
        time = 0;
    }

    public void updateFrame(double dt) {
        time += dt;
    }
}
