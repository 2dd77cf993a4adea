// Stand-in for org.wysaid.face.FaceMask of the native GPU filter library: the points of its face
// mask (106 points, x and y). Without the library's data they are all 0.
package org.wysaid.face;

public class FaceMask {
    public static final float[] points = new float[212];
}
