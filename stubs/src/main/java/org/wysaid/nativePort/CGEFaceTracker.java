// Stand-in for org.wysaid's CGEFaceTracker, a JNI port of the native face tracker (libFaceTracker),
// which can't load here. It finds no face: detection returns no results and a face count of 0, and
// tracking reports nothing, so the effects that need a face stay idle.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class CGEFaceTracker {

    public enum FaceOrientation {
        Orientation_UP, Orientation_RIGHT, Orientation_DOWN, Orientation_LEFT
    }

    public enum FaceDataFormat {
        FaceDataFormat_RGBA, FaceDataFormat_BGRA, FaceDataFormat_GRAY
    }

    /** One found face: 106 points, x and y interleaved. */
    public static class FaceResult {
        public FloatBuffer facePoints;
        public android.graphics.RectF faceRect;
        public float eyeDis;
        public boolean isMouthOpen;
    }

    /** A tracking effect run on each camera frame. */
    public interface TrackerProcessor {
        void setupProc(CGEFrameRenderer frameRenderer, int width, int height);

        void processTracking(CGEFrameRenderer frameRenderer);

        void drawProcResults();

        void clearData();
    }

    public static CGEFaceTracker createFaceTracker(int flag, int faceNum) {
        return new CGEFaceTracker();
    }

    public FaceResult[] detectFace(Bitmap bitmap) {
        return detectFace(bitmap, FaceOrientation.Orientation_UP);
    }

    public FaceResult[] detectFace(Bitmap bitmap, FaceOrientation orientation) {
        return new FaceResult[0];
    }

    public int getFaceNumber(Bitmap bitmap) {
        return 0;
    }

    public FaceResult[] trackFace(Buffer buffer, int width, int height, int stride, FaceDataFormat format) {
        return new FaceResult[0];
    }

    public FaceResult[] trackFace(Buffer buffer, int width, int height, int stride, FaceDataFormat format, FaceOrientation orientation) {
        return new FaceResult[0];
    }

    public FaceResult convertResult(FaceResult face) {
        return face;
    }

    public void release() {
    }

    public static void calcAdditionalVertices(FloatBuffer points, FloatBuffer additional, boolean head) {
    }

    public static short[] getMeshIndices() {
        return new short[0];
    }

    public static short[] getMeshAdditionalIndices() {
        return new short[0];
    }

    public static short[] getMeshAdditionalHeadIndices() {
        return new short[0];
    }

    public static short[] getMeshOutlineIndices() {
        return new short[0];
    }

    public static short[] getSimpleOutlineIndices() {
        return new short[0];
    }
}
