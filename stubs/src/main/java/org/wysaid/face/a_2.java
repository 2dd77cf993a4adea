// Stand-in for org.wysaid.face.a_2, the (obfuscated) face cropper of the native GPU filter library
// (find the face in a picture, cut it out through a mask), which needs GL and the native face
// tracker. Like the CGEFaceTracker stand-in it finds no face, so nothing is cut out.
package org.wysaid.face;

import android.graphics.Bitmap;

import org.wysaid.a.b_2;
import org.wysaid.nativePort.CGEFaceTracker;

import java.nio.FloatBuffer;

public class a_2 {

    private Bitmap source;
    private Bitmap mask;

    /** Sets up the cropper. */
    public boolean a() {
        return true;
    }

    /** Sets the picture and finds the face nearest facePos: none is found. */
    public CGEFaceTracker.FaceResult a(Bitmap src, b_2 facePos, CGEFaceTracker.FaceOrientation orientation) {
        source = src;
        return null;
    }

    /** Sets the mask. */
    public boolean a(Bitmap mask, FloatBuffer maskCoord) {
        this.mask = mask;
        return mask != null;
    }

    /** The face cut out at the given place: none, as no face was found. */
    public Bitmap a(int x, int y, int width, int height) {
        return null;
    }

    /** Releases the cropper. */
    public void c() {
        source = null;
        mask = null;
    }
}
