// Stand-in for org.wysaid.config.GlobalFaceReplaceEffect of the native GPU filter library: the
// face replace with the global mask (see FaceReplaceEffect).
package org.wysaid.config;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.FloatBuffer;

public class GlobalFaceReplaceEffect extends FaceReplaceEffect {

    public void setupWithFacePoints(Context context, Bitmap image, FloatBuffer points) {
        setupWithFacePoints(image, points);
    }

    public void setup(Context context, Bitmap image) {
        faceImage = image;
    }
}
