// Stand-in for org.wysaid.texUtils.SharedTexture: a GL texture and its size, shared by the sprites
// of the native GPU filter library. It only keeps the numbers.
package org.wysaid.texUtils;

public class SharedTexture {
    public int textureID;
    public int width;
    public int height;

    public SharedTexture(int textureID, int width, int height) {
        this.textureID = textureID;
        this.width = width;
        this.height = height;
    }

    public SharedTexture(int textureID, int width, int height, boolean owned) {
        this(textureID, width, height);
    }
}
