// Stand-in for org.wysaid.face.a_2, the (obfuscated) face cropper of the native GPU filter library
// (find the face in a picture, cut its parts out through a mask), which needs GL and the native
// face tracker. No tracker runs here: the face is taken as the one the camera's scan frame holds,
// the picture's centre oval. Its 106 points lie on that oval, as the tracker stand-in lays a face's,
// and a part is cut from the picture laid out FACE_WIDTH pixels wide (the face space the callers'
// places are given in), through the mask set for it.
package org.wysaid.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import org.wysaid.a.b_2;
import org.wysaid.nativePort.CGEFaceTracker;

import java.nio.FloatBuffer;

public class a_2 {

    static final int FACE_WIDTH = 426;

    private Bitmap source;
    private Bitmap mask;

    /** Sets up the cropper. */
    public boolean a() {
        return true;
    }

    /** Sets the picture and finds the face in its scan frame; null without a picture. */
    public CGEFaceTracker.FaceResult a(Bitmap src, b_2 facePos, CGEFaceTracker.FaceOrientation orientation) {
        source = src;
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) {
            return null;
        }
        float cx = src.getWidth() / 2f;
        float cy = src.getHeight() / 2f;
        float rx = src.getWidth() * 0.35f;
        float ry = Math.min(src.getHeight() * 0.35f, rx * 1.3f);
        return CGEFaceTracker.onOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry));
    }

    /** Sets the mask the next part is cut through. */
    public boolean a(Bitmap mask, FloatBuffer maskCoord) {
        this.mask = mask;
        return mask != null;
    }

    /** The part at (x, y, width, height) of the face space, cut through the mask; null if none. */
    public Bitmap a(int x, int y, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        float scale = (float) source.getWidth() / FACE_WIDTH;
        Rect from = new Rect((int) (x * scale), (int) (y * scale), (int) ((x + width) * scale), (int) ((y + height) * scale));
        if (!from.intersect(0, 0, source.getWidth(), source.getHeight())) {
            return null;
        }
        Bitmap part = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(part);
        canvas.drawBitmap(source, from, new Rect(0, 0, width, height), null);
        if (mask != null) {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, null, new Rect(0, 0, width, height), paint);
        }
        return part;
    }

    /** Releases the cropper. */
    public void c() {
        source = null;
        mask = null;
    }
}
