// Stand-in for org.wysaid.config.AniMoneyEyesEffect of the native GPU filter library: sprite-sheet animations on the two eyes (see StandInLayer).
package org.wysaid.config;

import org.wysaid.common.TextureRect;

import java.util.Vector;

public class AniMoneyEyesEffect extends StandInLayer {
    protected Vector<TextureRect> leftFrames;
    protected Vector<TextureRect> rightFrames;

    public void setSpriteFrames(Vector<TextureRect> left, Vector<TextureRect> right) {
        leftFrames = left;
        rightFrames = right;
    }
}
