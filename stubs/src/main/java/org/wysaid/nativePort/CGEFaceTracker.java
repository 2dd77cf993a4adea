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
        Format_RGBA8888, Format_BGRA8888, Format_GRAY8
    }

    /** One found face: 106 points, x and y interleaved. */
    public static class FaceResult {
        public FloatBuffer facePoints;
        public android.graphics.RectF faceRect;
        public float eyeDis;
        public float roll;
        public float leftEyeX;
        public float leftEyeY;
        public float rightEyeX;
        public float rightEyeY;
        public float eyeCenterX;
        public float eyeCenterY;
        public float noseX;
        public float noseY;
        public float mouthX;
        public float mouthY;
        public float jawX;
        public float jawY;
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

    /** The faces found in a frame, as raw numbers: none (null). */
    public float[] trackFace(Buffer buffer, int width, int height, int stride, FaceDataFormat format, FaceOrientation orientation) {
        return null;
    }

    /** Turns raw numbers into faces: none. */
    public FaceResult[] convertResult(float[] face) {
        return new FaceResult[0];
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
