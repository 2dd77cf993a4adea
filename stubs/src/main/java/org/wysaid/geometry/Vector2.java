// Stand-in for org.wysaid.geometry.Vector2 of the native GPU filter library: a 2-D point.
package org.wysaid.geometry;

public class Vector2 {
    public float x;
    public float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float distance(Vector2 other) {
        return (float) Math.hypot(x - other.x, y - other.y);
    }
}
