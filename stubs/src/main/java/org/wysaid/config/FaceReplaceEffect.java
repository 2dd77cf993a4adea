// Stand-in for org.wysaid.config.FaceReplaceEffect of the native GPU filter library: it puts a face
// image on the faces tracked (GL, the native tracker), which can't run here: it keeps the image and
// draws nothing.
package org.wysaid.config;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;

public class FaceReplaceEffect extends StandInLayer {

    public enum ReplaceMode {
        ReplaceMode_AllFeatures, ReplaceMode_NoEyeFeatures, ReplaceMode_OutlineFeatures
    }

    protected boolean colorAdjust;
    protected ReplaceMode replaceMode = ReplaceMode.ReplaceMode_AllFeatures;
    protected Bitmap faceImage;
    protected Bitmap maskImage;
    protected FloatBuffer facePoints;

    public void setColorAdjust(boolean colorAdjust) {
        this.colorAdjust = colorAdjust;
    }

    public void setReplaceMode(ReplaceMode mode) {
        replaceMode = mode;
    }

    public void setupWithFacePoints(Bitmap image, FloatBuffer points) {
        faceImage = image;
        facePoints = points;
    }

    /** image null: the standard mask is used. */
    public void setupWithMask(Bitmap image, Bitmap mask) {
        faceImage = image != null ? image : mask;
        maskImage = image != null ? mask : null;
    }

    @Override
    public boolean hasContent() {
        return faceImage != null;
    }
}
