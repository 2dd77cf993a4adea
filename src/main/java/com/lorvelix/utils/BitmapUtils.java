package com.lorvelix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.lorvelix.qdapp.QDApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A picture scaled and cropped to width x height, saved as a jpeg in the cache folder.
 */
public class BitmapUtils {

    /**
     * The saved thumbnail's path, or null when the picture cannot be read or written.
     */
    public static String createThumbnail(String path, int width, int height) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        Bitmap thumb = ThumbnailUtils.extractThumbnail(source, width, height);
        File file = new File(QDApplication.getAppContext().getCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.error("BitmapUtils", "thumbnail of " + path + ": " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
