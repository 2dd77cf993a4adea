package com.lorvelix.utils;

import android.media.MediaMetadataRetriever;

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

    /** The length of the audio or video at path in seconds. */
    public static long getDuration(String path) {
        return getVideoDuration(path);
    }

    /**
     * A JPEG of the video's first frame (kind as MediaStore.Images.Thumbnails), saved at the given
     * quality; its path, or null.
     */
    public static String createVideoThumbnail(String path, int quality) {
        return createVideoThumbnail(path, android.provider.MediaStore.Images.Thumbnails.MINI_KIND, quality);
    }

    public static String createVideoThumbnail(String path, int kind, int quality) {
        android.graphics.Bitmap bitmap = android.media.ThumbnailUtils.createVideoThumbnail(path, kind);
        if (bitmap == null) {
            bitmap = getVideoFrame(path);
        }
        if (bitmap == null) {
            return null;
        }
        String thumb = FileUtils.getImageDir() + "video_" + System.currentTimeMillis() + ".jpg";
        try {
            java.io.FileOutputStream out = new java.io.FileOutputStream(thumb);
            try {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return thumb;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static String getVideoThumbnailPath(String path) {
        return createVideoThumbnail(path, android.provider.MediaStore.Images.Thumbnails.MINI_KIND, 90);
    }

    /**
     * A JPEG of the given quality, in the image folder, of the picture at path, or of a frame of
     * the video at path; its path, or null when neither can be read.
     */
    public static String compressImage(String path, int quality) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return createVideoThumbnail(path, quality);
        }
        String outPath = FileUtils.getImageDir() + "image_" + System.currentTimeMillis() + ".jpg";
        try {
            java.io.FileOutputStream out = new java.io.FileOutputStream(outPath);
            try {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return outPath;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * Where the picture of resPath is on this device: resPath itself when it is a file, else the
     * image loader's cached copy of it; null when there is neither.
     */
    public static String getImagePath(String resPath) {
        if (resPath == null) {
            return null;
        }
        if (new java.io.File(resPath).isFile()) {
            return resPath;
        }
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        java.io.File cached = loader.isInited() ? loader.getDiskCache().get(resPath) : null;
        return cached != null && cached.exists() ? cached.getAbsolutePath() : null;
    }

    /**
     * A JPEG of the video's first frame fitted into width x height; its path, or null.
     */
    public static String getVideoThumbnail(String path, int width, int height) {
        android.graphics.Bitmap frame = android.media.ThumbnailUtils.createVideoThumbnail(path,
                android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return null;
        }
        android.graphics.Bitmap thumb = android.media.ThumbnailUtils.extractThumbnail(frame, width, height);
        String thumbPath = FileUtils.getImageDir() + "video_" + System.currentTimeMillis() + ".jpg";
        return FileUtils.saveBytes(toJpeg(thumb), FileUtils.getImageDir(), new java.io.File(thumbPath).getName())
                ? thumbPath : null;
    }

    private static byte[] toJpeg(android.graphics.Bitmap bitmap) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The video's first frame, or null when it cannot be read. */
    public static android.graphics.Bitmap getVideoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Hands the GL filters the pictures their configs name: a file on disk, or else an asset. */
    public static final org.wysaid.nativePort.CGENativeLibrary.LoadImageCallback loadImageCallback =
            new org.wysaid.nativePort.CGENativeLibrary.LoadImageCallback() {
                @Override
                public android.graphics.Bitmap loadImage(String name, Object arg) {
                    if (new java.io.File(name).exists()) {
                        return android.graphics.BitmapFactory.decodeFile(name);
                    }
                    try (java.io.InputStream in = com.lorvelix.qdapp.QDApplication.getAppContext().getAssets().open(name)) {
                        return android.graphics.BitmapFactory.decodeStream(in);
                    } catch (java.io.IOException e) {
                        return null;
                    }
                }

                @Override
                public void loadImageOK(android.graphics.Bitmap bmp, Object arg) {
                    bmp.recycle();
                }
            };

    /** A smaller JPEG copy of the picture at path (about screen size); its path, or null. */
    public static String compress(String path) {
        return ImageCompressUtils.compress(path, 720, 1280);
    }

    /** A thumbnail of the picture at path, in the thumbnail folder; its path, or null. */
    public static String createThumbnail(String path) {
        return com.lorvelix.utils.bitmap.AvatarLoader.createThumbnail(path);
    }

    /** The picture at path at full size; null when unreadable. */
    public static android.graphics.Bitmap decodeBitmap(String path) {
        return android.graphics.BitmapFactory.decodeFile(path);
    }

    /** The picture at path, sampled down while it stays at least width x height; null when unreadable. */
    public static android.graphics.Bitmap decodeBitmap(String path, int width, int height) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return android.graphics.BitmapFactory.decodeFile(path, options);
    }

    /**
     * A JPEG of the first frame of the GIF at path, in the image folder; its path, or null.
     */
    public static String createGifThumb(String path) {
        android.graphics.Bitmap frame = android.graphics.BitmapFactory.decodeFile(path);
        if (frame == null) {
            return null;
        }
        String thumb = FileUtils.getImageDir() + "gif_" + System.currentTimeMillis() + ".jpg";
        try {
            java.io.FileOutputStream out = new java.io.FileOutputStream(thumb);
            try {
                frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return thumb;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
