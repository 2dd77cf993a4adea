package com.lorvelix.utils.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * The older screens' image helper: the bitmap work of utils.bitmap.AvatarLoader (decodeFile,
 * loadBitmap, saveBitmap...) under this name, and the avatar display of utils.image.AvatarLoader.
 */
public class BitmapHelper extends com.lorvelix.utils.bitmap.AvatarLoader {

    public static void displayAvatar(ImageView view, String gender, String avatar) {
        AvatarLoader.displayAvatar(view, gender, avatar);
    }

    public static void displayImage(ImageView view, String gender, String avatar) {
        AvatarLoader.displayAvatar(view, gender, avatar);
    }

    public static void loadImage(ImageView view, String gender, String avatar) {
        AvatarLoader.displayAvatar(view, gender, avatar);
    }

    /**
     * The picture at path as it is sent when the original was not asked for: scaled down to the
     * largest side kept and saved in the image folder under the jid; the path itself when it
     * cannot be read.
     */
    public static String getHdImage(String path, String jid) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String saved = saveBitmap(false, decodeBitmap(path), 90, Bitmap.CompressFormat.JPEG, jid);
        return saved == null ? path : saved;
    }
}
