// Stand-in for org.wysaid.sprite.Sprite of the native GPU filter library: a GL 2-D sprite of one
// texture, the same thing as CGESpriteCommon2d under the name the effect layers use. There is no
// GL here: it keeps where it is and draws nothing.
package org.wysaid.sprite;

public class Sprite extends CGESpriteCommon2d {
    protected int texture;
    protected int width;
    protected int height;

    /** A sprite of the texture; null without a texture. */
    public static Sprite create(int texture, int width, int height, boolean external) {
        if (texture == 0) {
            return null;
        }
        Sprite sprite = new Sprite();
        sprite.texture = texture;
        sprite.width = width;
        sprite.height = height;
        return sprite;
    }

    public void setRotation(float rad) {
        rotateTo(rad);
    }

    public void setScaling(float x, float y) {
        scaleTo(x, y);
    }
}
