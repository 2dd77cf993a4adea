// Stand-in for org.wysaid's CGEFaceTracker, a JNI port of the native face tracker (libFaceTracker),
// which can't load here (nor its model). Detection in a picture is plain Java with no model: a face
// is a skin-toned area of roughly a face's shape holding at least two darker spots (the eyes) in its
// upper half, so a blank picture has none. Each face's 106 points lie on the oval its area fills, as
// the face cropper stand-in (org.wysaid.face.a_2) lays them; at most faceNum faces are given (the
// largest; faceNum < 1: all). Tracking of camera frames reports nothing: the camera stand-in runs no
// tracking.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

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

    /** The cells of the longer side of the grid a picture is looked at in. */
    static final int GRID = 160;
    static final int POINTS = 106;

    private final int maxFaces;

    private CGEFaceTracker(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public static CGEFaceTracker createFaceTracker(int flag, int faceNum) {
        return new CGEFaceTracker(faceNum);
    }

    public FaceResult[] detectFace(Bitmap bitmap) {
        return detectFace(bitmap, FaceOrientation.Orientation_UP);
    }

    public FaceResult[] detectFace(Bitmap bitmap, FaceOrientation orientation) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return new FaceResult[0];
        }
        List<FaceResult> faces = find(bitmap);
        Collections.sort(faces, new Comparator<FaceResult>() {
            @Override
            public int compare(FaceResult a, FaceResult b) {
                return Float.compare(b.faceRect.width() * b.faceRect.height(), a.faceRect.width() * a.faceRect.height());
            }
        });
        if (maxFaces > 0 && faces.size() > maxFaces) {
            faces = faces.subList(0, maxFaces);
        }
        return faces.toArray(new FaceResult[faces.size()]);
    }

    public int getFaceNumber(Bitmap bitmap) {
        return detectFace(bitmap).length;
    }

    /** A face on the oval inside rect: its 106 points lie on that oval, from its top clockwise. */
    public static FaceResult onOval(RectF rect) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float rx = rect.width() / 2;
        float ry = rect.height() / 2;
        FloatBuffer points = FloatBuffer.allocate(POINTS * 2);
        for (int i = 0; i < POINTS; i++) {
            double t = 2 * Math.PI * i / POINTS;
            points.put((float) (cx + rx * Math.sin(t)));
            points.put((float) (cy - ry * Math.cos(t)));
        }
        points.rewind();
        FaceResult face = new FaceResult();
        face.facePoints = points;
        face.faceRect = new RectF(rect);
        return face;
    }

    static boolean skin(int c) {
        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && r - g > 15 && r > b;
    }

    /** The faces of the picture, looked for on a grid of at most GRID cells a side. */
    static List<FaceResult> find(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int step = Math.max(1, (Math.max(w, h) + GRID - 1) / GRID);
        int gw = w / step, gh = h / step;
        List<FaceResult> faces = new ArrayList<FaceResult>();
        if (gw < 4 || gh < 4) {
            return faces;
        }
        int[] row = new int[w];
        boolean[] isSkin = new boolean[gw * gh];
        for (int y = 0; y < gh; y++) {
            bitmap.getPixels(row, 0, w, 0, y * step, w, 1);
            for (int x = 0; x < gw; x++) {
                isSkin[y * gw + x] = skin(row[x * step]);
            }
        }
        int[] label = new int[gw * gh];
        int minArea = Math.max(16, gw * gh / 400);
        int next = 0;
        for (int start = 0; start < isSkin.length; start++) {
            if (!isSkin[start] || label[start] != 0) {
                continue;
            }
            int[] box = fill(isSkin, true, label, ++next, start, gw, 0, 0, gw, gh);
            int area = box[4];
            int bw = box[2] - box[0] + 1, bh = box[3] - box[1] + 1;
            float aspect = (float) bw / bh;
            if (area < minArea || aspect < 0.4f || aspect > 2.5f || area < 0.4f * bw * bh) {
                continue;
            }
            List<float[]> eyes = eyes(isSkin, gw, box);
            if (eyes.size() < 2) {
                continue;
            }
            FaceResult face = onOval(new RectF(box[0] * step, box[1] * step, (box[2] + 1) * step, (box[3] + 1) * step));
            float[] left = eyes.get(0), right = eyes.get(1);
            face.leftEyeX = left[0] * step;
            face.leftEyeY = left[1] * step;
            face.rightEyeX = right[0] * step;
            face.rightEyeY = right[1] * step;
            face.eyeCenterX = (face.leftEyeX + face.rightEyeX) / 2;
            face.eyeCenterY = (face.leftEyeY + face.rightEyeY) / 2;
            face.eyeDis = (float) Math.hypot(face.rightEyeX - face.leftEyeX, face.rightEyeY - face.leftEyeY);
            faces.add(face);
        }
        return faces;
    }

    /**
     * The spots inside a face's box that are not skin and don't reach its border, with their
     * centres in the upper half of the box: the two largest, left one first.
     */
    static List<float[]> eyes(boolean[] isSkin, int gw, int[] box) {
        int bw = box[2] - box[0] + 1, bh = box[3] - box[1] + 1;
        int[] label = new int[isSkin.length];
        List<float[]> spots = new ArrayList<float[]>();
        int next = 0;
        for (int y = box[1]; y <= box[3]; y++) {
            for (int x = box[0]; x <= box[2]; x++) {
                int i = y * gw + x;
                if (isSkin[i] || label[i] != 0) {
                    continue;
                }
                int[] spot = fill(isSkin, false, label, ++next, i, gw, box[0], box[1], box[2] + 1, box[3] + 1);
                boolean inside = spot[0] > box[0] && spot[1] > box[1] && spot[2] < box[2] && spot[3] < box[3];
                float cx = (spot[0] + spot[2]) / 2f, cy = (spot[1] + spot[3]) / 2f;
                if (inside && cy < box[1] + bh / 2f && spot[4] < bw * bh / 8) {
                    spots.add(new float[]{cx, cy, spot[4]});
                }
            }
        }
        Collections.sort(spots, new Comparator<float[]>() {
            @Override
            public int compare(float[] a, float[] b) {
                return Float.compare(b[2], a[2]);
            }
        });
        if (spots.size() > 2) {
            spots = new ArrayList<float[]>(spots.subList(0, 2));
        }
        if (spots.size() == 2 && spots.get(0)[0] > spots.get(1)[0]) {
            Collections.reverse(spots);
        }
        return spots;
    }

    /**
     * Labels the 4-connected cells of value from start within [x0, x1) x [y0, y1): their box
     * (left, top, right, bottom) and count.
     */
    static int[] fill(boolean[] cells, boolean value, int[] label, int id, int start, int gw, int x0, int y0, int x1, int y1) {
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1, 0};
        int[] stack = new int[cells.length];
        int top = 0;
        stack[top++] = start;
        label[start] = id;
        while (top > 0) {
            int i = stack[--top];
            int x = i % gw, y = i / gw;
            box[0] = Math.min(box[0], x);
            box[1] = Math.min(box[1], y);
            box[2] = Math.max(box[2], x);
            box[3] = Math.max(box[3], y);
            box[4]++;
            int[] around = {x > x0 ? i - 1 : -1, x + 1 < x1 ? i + 1 : -1, y > y0 ? i - gw : -1, y + 1 < y1 ? i + gw : -1};
            for (int n : around) {
                if (n >= 0 && label[n] == 0 && cells[n] == value) {
                    label[n] = id;
                    stack[top++] = n;
                }
            }
        }
        return box;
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
