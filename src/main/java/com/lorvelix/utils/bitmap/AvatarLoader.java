package com.lorvelix.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.FaceDetector;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap work for the camera and the editors: turning, drawing a view over a picture, capturing a
 * view, and saving pictures into the image folder.
 */
public class AvatarLoader {

    /** The largest side a picture is kept at. */
    private static final int MAX_SIDE = 1280;

    /** The largest side of a message thumbnail. */
    private static final int THUMB_SIDE = 200;

    /**
     * Shows a user's avatar (its stored file, small size); an empty avatar clears the view.
     */
    public static void loadAvatar(ImageView view, String gender, String avatar) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(avatar) || !ImageLoader.getInstance().isInited()) {
            view.setImageDrawable(null);
            return;
        }
        ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildUrl(avatar, true, "avatar"), view);
    }

    /**
     * A small copy of the picture at path, saved in the thumbnail folder; null when it cannot be
     * read.
     */
    public static String createThumbnail(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        int sample = 1;
        while ((side + sample - 1) / sample > THUMB_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        return saveThumbnail(BitmapFactory.decodeFile(path, options));
    }

    /**
     * A frame of the video at path, its largest side size, saved in the thumbnail folder.
     */
    public static String createVideoThumbnail(String path, int size) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return null;
        }
        float scale = Math.min(1f, (float) size / Math.max(frame.getWidth(), frame.getHeight()));
        return saveThumbnail(Bitmap.createScaledBitmap(frame, Math.max(1, (int) (frame.getWidth() * scale)),
                Math.max(1, (int) (frame.getHeight() * scale)), true));
    }

    /**
     * The picture at path, scaled down so its largest side fits MAX_SIDE; null when unreadable.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        int sample = 1;
        while ((side + sample - 1) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture at path scaled to fit width x height; null when unreadable.
     */
    public static Bitmap decodeThumbnail(String path, int width, int height) {
        Bitmap bitmap = decodeBitmap(path);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /**
     * The avatar's state for the profile: how many faces the picture shows (0 for none or no
     * picture).
     */
    public static int getAvatarState(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        int width = bitmap.getWidth() & ~1;
        if (width < 2 || bitmap.getHeight() < 2) {
            return 0;
        }
        Bitmap face = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight(), false).copy(Bitmap.Config.RGB_565, false);
        return new FaceDetector(face.getWidth(), face.getHeight(), 5).findFaces(face, new FaceDetector.Face[5]);
    }

    private static String saveThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String path = FileUtils.getCacheDir("thumb") + "th_" + System.nanoTime() + ".jpg";
        return save(bitmap, path, 80, Bitmap.CompressFormat.JPEG) ? path : null;
    }

    /** The picture flipped left to right (horizontal) or top to bottom. */
    public static Bitmap mirror(Bitmap source, boolean horizontal) {
        Matrix matrix = new Matrix();
        if (horizontal) {
            matrix.postScale(-1f, 1f);
        } else {
            matrix.postScale(1f, -1f);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Saves the picture at path as a JPEG. */
    public static boolean saveToFile(Bitmap bitmap, String path) {
        return save(bitmap, path, 90, Bitmap.CompressFormat.JPEG);
    }

    /** The picture scaled to width by height. */
    public static Bitmap resize(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
    }

    /** Saves the picture at path as a JPEG. */
    public static boolean save(Bitmap bitmap, String path) {
        return save(bitmap, path, 90, Bitmap.CompressFormat.JPEG);
    }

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

    public static boolean saveBitmap(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        return save(bitmap, path, quality, format);
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, String path) {
        return save(bitmap, path, 100, Bitmap.CompressFormat.PNG);
    }

    public static Bitmap decodeFile(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    /**
     * A shared story's mark: the author's nickname and id at the picture's lower right, drawn on
     * a mutable copy.
     */
    public static Bitmap addWaterMark(Bitmap bitmap, String jid, String nickname) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawMark(new Canvas(out), out.getWidth(), out.getHeight(), jid, nickname);
        return out;
    }

    /** The current user's mark on a picture about to be kept. */
    public static Bitmap adjustBitmap(Bitmap bitmap) {
        com.lorvelix.db.bean.UserInfo me = com.lorvelix.model.CurrentUserHolder.getCurUserInfo();
        return me == null ? bitmap : addWaterMark(bitmap, me.jid, me.nickname);
    }

    /** A user's mark on a transparent frame, to blend over a video. */
    public static Bitmap drawUserInfo(Bitmap frame, String jid, String nickname) {
        return addWaterMark(frame, jid, nickname);
    }

    /** The current user's mark on a transparent frame, to blend over a video. */
    public static Bitmap drawOverlay(Bitmap frame) {
        return adjustBitmap(frame);
    }

    private static void drawMark(Canvas canvas, int width, int height, String jid, String nickname) {
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xccffffff);
        paint.setTextSize(Math.max(12, width / 30f));
        paint.setShadowLayer(2, 1, 1, 0x80000000);
        paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
        float x = width - paint.getTextSize();
        float y = height - paint.getTextSize();
        if (!TextUtils.isEmpty(jid)) {
            canvas.drawText("ID:" + jid, x, y, paint);
            y -= paint.getTextSize() * 1.3f;
        }
        if (!TextUtils.isEmpty(nickname)) {
            canvas.drawText("@" + nickname, x, y, paint);
        }
    }

    /**
     * A small JPEG of the picture or video at path (its first frame), saved in the image folder.
     * Returns its path, or null when the file cannot be read.
     */
    public static String getThumbPath(String path) {
        return getScaledThumbPath(path, 200);
    }

    /** As getThumbPath, with the longer side at most size pixels. */
    public static String getScaledThumbPath(String path, int size) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = android.media.ThumbnailUtils.extractThumbnail(
                loadBitmap(path, size, size), size, size);
        if (bitmap == null) {
            bitmap = android.media.ThumbnailUtils.extractThumbnail(android.media.ThumbnailUtils.createVideoThumbnail(path,
                    android.provider.MediaStore.Images.Thumbnails.MINI_KIND), size, size);
        }
        if (bitmap == null) {
            return null;
        }
        String thumb = FileUtils.getImageDir() + "thumb_" + System.currentTimeMillis() + ".jpg";
        return save(bitmap, thumb, 80, Bitmap.CompressFormat.JPEG) ? thumb : null;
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

    public static void display(ImageView view, String gender, String avatar) {
        loadAvatar(view, gender, avatar);
    }

    /** Shows the logged-in user's own avatar. */
    public static void displayDefault(ImageView view) {
        com.lorvelix.db.bean.UserInfo info = com.lorvelix.model.CurrentUserHolder.getCurUserInfo();
        loadAvatar(view, info == null ? null : info.gender, info == null ? null : info.avatar);
    }

    /** The picture at path, decoded at 1/sampleSize of its size; null when unreadable. */
    public static Bitmap loadBitmap(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path, options);
    }

    /** The picture at path, decoded at about width x height or a little more; null when unreadable. */
    public static Bitmap loadBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A copy of the picture with rounded corners (a twentieth of its shorter side); recycle frees
     * the source.
     */
    public static Bitmap toRoundBitmap(Bitmap source, boolean recycle) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new android.graphics.BitmapShader(source, android.graphics.Shader.TileMode.CLAMP,
                android.graphics.Shader.TileMode.CLAMP));
        float radius = Math.min(source.getWidth(), source.getHeight()) / 20f;
        canvas.drawRoundRect(new android.graphics.RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        if (recycle) {
            source.recycle();
        }
        return out;
    }

    /**
     * Saves the bitmap, scaled down to at most maxSize on its longer side, as a JPEG in the image
     * folder; null when there is no bitmap or it cannot be saved.
     */
    public static String createThumb(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true) : bitmap;
        String path = FileUtils.getImageDir() + "thumb_" + System.currentTimeMillis() + ".jpg";
        return saveBitmap(thumb, path) ? path : null;
    }

    /** Runs the filter config over the picture, writing the result back into it. */
    public static void applyFilter(Bitmap bitmap, String config) {
        if (bitmap == null || TextUtils.isEmpty(config)) {
            return;
        }
        Bitmap out = org.wysaid.nativePort.CGENativeLibrary.filterImage_MultipleEffects(bitmap, config, 1.0f);
        if (out != null && out != bitmap) {
            new Canvas(bitmap).drawBitmap(out, 0, 0, null);
            out.recycle();
        }
    }

    /** Draws the view (the edits over a video) onto the picture, scaled to it. */
    public static void showBitmap(Bitmap bitmap, View view) {
        if (bitmap == null || !bitmap.isMutable() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(bitmap.getWidth() / (float) view.getWidth(), bitmap.getHeight() / (float) view.getHeight());
        view.draw(canvas);
    }

    /** Saves a picture of the view as it is drawn now, as saveBitmap does. */
    public static String saveBitmap(View view, int quality, Bitmap.CompressFormat format, String prefix) {
        return saveBitmap(true, captureView(view), quality, format, prefix);
    }
}
