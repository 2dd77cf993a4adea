// Stand-in for org.wysaid.sprite.CGESprite2dWithThreshold: a GL sprite of the native GPU filter
// library (drawn through a threshold mask). There is no GL here, so it draws nothing.
package org.wysaid.sprite;

import org.wysaid.texUtils.SharedTexture;

public class CGESprite2dWithThreshold extends CGESpriteCommon2d {
    private SharedTexture texture;
    private float threshold;

    public static CGESprite2dWithThreshold create(SharedTexture texture, boolean external) {
        CGESprite2dWithThreshold sprite = new CGESprite2dWithThreshold();
        sprite.texture = texture;
        return sprite;
    }

    public SharedTexture getSharedTexture() {
        return texture;
    }

    public void setThreshold(float value) {
        threshold = value;
    }
}
