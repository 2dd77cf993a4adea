// Stand-in for org.wysaid.face.MaskCoords of the native GPU filter library: the mask coordinates
// of its face mesh (106 points, x and y). Without the library's data they are all 0.
package org.wysaid.face;

public class MaskCoords {
    public static final float[] defaultCoords = new float[212];
}
