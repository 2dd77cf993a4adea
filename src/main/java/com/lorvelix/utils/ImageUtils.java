package com.lorvelix.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Facts about media files.
 */
public class ImageUtils {

    /**
     * The length of the video at path in seconds, or 0 when it cannot be read.
     */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A frame of the video at path saved as a JPEG of the given quality in the image folder; its
     * path, or null when no frame can be read.
     */
    public static String createVideoThumbnail(String path, int quality) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return null;
        }
        String thumbPath = FileUtils.getImageDir() + "vt_" + System.nanoTime() + ".jpg";
        try {
            FileOutputStream out = new FileOutputStream(thumbPath);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return thumbPath;
        } catch (IOException e) {
            return null;
        }
    }
}
