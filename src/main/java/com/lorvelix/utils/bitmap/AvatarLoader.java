package com.lorvelix.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.lorvelix.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap work for the camera and the editors: turning, drawing a view over a picture, capturing a
 * view, and saving pictures into the image folder.
 */
public class AvatarLoader {

    /** The largest side a picture is kept at. */
    private static final int MAX_SIDE = 1280;

    public static Bitmap rotate(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Draws the view (its doodles, texts and pasters) over the picture, scaled to the picture. */
    public static Bitmap combineWithView(Bitmap source, View view) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Canvas canvas = new Canvas(result);
            canvas.scale(result.getWidth() / (float) view.getWidth(), result.getHeight() / (float) view.getHeight());
            view.draw(canvas);
        }
        return result;
    }

    /** A picture of the view as it is drawn now. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Scales an overlay down to the largest side kept. */
    public static Bitmap prepareOverlay(Bitmap bitmap) {
        return prepareBitmap(bitmap);
    }

    /** Scales a picture down so its larger side is at most the largest side kept. */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float scale = MAX_SIDE / (float) side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Saves the picture in the image folder under a new name beginning with prefix; original keeps
     * the full size, otherwise it is scaled down first. Returns the path, or null.
     */
    public static String saveBitmap(boolean original, Bitmap bitmap, int quality, Bitmap.CompressFormat format, String prefix) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = original ? bitmap : prepareBitmap(bitmap);
        String path = FileUtils.getImageDir() + prefix + "_" + System.currentTimeMillis() + ".jpg";
        return save(out, path, quality, format) ? path : null;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return save(bitmap, path, 100, Bitmap.CompressFormat.JPEG);
    }

    private static boolean save(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                return bitmap.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
