// Stand-in for org.wysaid.algorithm.Vector4: a 4-D vector of the native GPU filter library.
package org.wysaid.algorithm;

public class Vector4 {
    public float x;
    public float y;
    public float z;
    public float w;

    public Vector4() {
    }

    public Vector4(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
