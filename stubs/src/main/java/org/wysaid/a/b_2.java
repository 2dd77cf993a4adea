// Stand-in for org.wysaid.a.b_2, the (obfuscated) 2-D point of the native GPU filter library.
package org.wysaid.a;

public class b_2 {
    public float x;
    public float y;

    public b_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
