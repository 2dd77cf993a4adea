// Stand-in for org.wysaid.common.TextureRect of the native GPU filter library: a rectangle of a
// sprite sheet in texture coordinates (0..1).
package org.wysaid.common;

public class TextureRect {
    public float x;
    public float y;
    public float width;
    public float height;
}
