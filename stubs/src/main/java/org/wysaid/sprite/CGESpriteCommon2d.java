// Stand-in for org.wysaid.sprite.CGESpriteCommon2d: the base of the GL 2-D sprites of the native
// GPU filter library. There is no GL here: a sprite keeps where it is and draws nothing.
package org.wysaid.sprite;

public class CGESpriteCommon2d {
    protected float x;
    protected float y;
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;
    protected float hotspotX;
    protected float hotspotY;
    protected float rotation;
    protected float alpha = 1.0f;

    public void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void scaleTo(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public void setHotspot(float x, float y) {
        hotspotX = x;
        hotspotY = y;
    }

    public void rotateTo(float rad) {
        rotation = rad;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void render() {
    }

    public void release() {
    }
}
