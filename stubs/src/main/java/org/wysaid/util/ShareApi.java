// Stand-in for org.wysaid.util.ShareApi of the native GPU filter library, which despite its name
// is a 2-D point.
package org.wysaid.util;

public class ShareApi {
    public float x;
    public float y;

    public ShareApi(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float distanceTo(ShareApi other) {
        return (float) Math.hypot(x - other.x, y - other.y);
    }
}
