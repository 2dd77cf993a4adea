package com.lorvelix.utils.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows users' avatars: the default head while loading or without one, a server resource name
 * turned into its avatar url, a full url or local path as given.
 */
public class AvatarLoader {

    private static DisplayImageOptions options;
    private static DisplayImageOptions roundOptions;

    private static DisplayImageOptions options(boolean round) {
        if (options == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.global_default_boy_g)
                    .showImageForEmptyUri(R.drawable.global_default_boy_g)
                    .showImageOnFail(R.drawable.global_default_boy_g)
                    .cacheInMemory(true).cacheOnDisk(true);
            options = builder.build();
            roundOptions = builder.displayer(new RoundedBitmapDisplayer(1000)).build();
        }
        return round ? roundOptions : options;
    }

    private static String toUrl(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return null;
        }
        if (avatar.startsWith("http") || avatar.startsWith("file://") || avatar.startsWith("drawable://")) {
            return avatar;
        }
        if (avatar.startsWith("/")) {
            return "file://" + avatar;
        }
        return ImageUrlBuilder.buildUrl(avatar, "avatar");
    }

    public static void loadAvatar(ImageView view, String gender, String avatar) {
        loadAvatar(view, gender, false, avatar, false);
    }

    /**
     * round draws the avatar as a circle; fade is the callers' fade-in request (UIL fades by default).
     */
    public static void loadAvatar(ImageView view, String gender, boolean round, String avatar, boolean fade) {
        if (view == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(toUrl(avatar), view, options(round));
    }

    /**
     * The logged-in user's avatar.
     */
    public static void loadAvatar(ImageView view) {
        UserInfo info = CurrentUserHolder.getCurUserInfo();
        loadAvatar(view, info == null ? null : info.gender, info == null ? null : info.avatar);
    }

    public static void loadCurrentUserAvatar(ImageView view) {
        loadAvatar(view);
    }

    public static void loadMyAvatar(ImageView view) {
        loadAvatar(view);
    }

    public static void display(ImageView view, String gender, String avatar) {
        loadAvatar(view, gender, avatar);
    }

    public static void displayAvatar(ImageView view, String gender, String avatar) {
        loadAvatar(view, gender, avatar);
    }

    /** The picture scaled to width x height. */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap source, int width, int height) {
        return android.graphics.Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * The picture at path, from the memory cache or else decoded from the file and kept there;
     * null when there is none.
     */
    public static android.graphics.Bitmap getCached(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        android.graphics.Bitmap bitmap = com.lorvelix.model.BitmapMemoryCache.getInstance().getBitmap(path);
        if (bitmap == null) {
            bitmap = android.graphics.BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                com.lorvelix.model.BitmapMemoryCache.getInstance().putBitmap(path, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * The width and height of the picture at path, read without decoding it; 0 x 0 when it cannot
     * be read.
     */
    public static com.lorvelix.entity.QdSize getImageSize(String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        com.lorvelix.entity.QdSize size = new com.lorvelix.entity.QdSize();
        size.width = Math.max(options.outWidth, 0);
        size.height = Math.max(options.outHeight, 0);
        return size;
    }

    /**
     * A picture narrower than 3:4 cut to 3:4, as the comment screen shows it: its top part, or
     * with fromBottom its bottom part (for tags low on it); any other picture as it is.
     */
    public static android.graphics.Bitmap cropBitmap(android.graphics.Bitmap source, boolean fromBottom) {
        int width = source.getWidth();
        int height = source.getHeight();
        if ((float) width / height >= .75f) {
            return source;
        }
        int cutHeight = width * 4 / 3;
        return android.graphics.Bitmap.createBitmap(source, 0, fromBottom ? height - cutHeight : 0, width, cutHeight);
    }
}
