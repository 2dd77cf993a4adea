// Stand-in for org.wysaid.algorithm.Vector2: a 2-D vector of the native GPU filter library.
package org.wysaid.algorithm;

public class Vector2 {
    public float x;
    public float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
