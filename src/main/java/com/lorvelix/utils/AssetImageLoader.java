package com.lorvelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures shipped in the app's assets (the emoticons).
 */
public class AssetImageLoader {

    /**
     * The picture at path under the assets; null when it is missing or cannot be decoded.
     */
    public static Bitmap decodeAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
