/*
 * One shared decoder is built lazily under a lock. decode copies the bitmap's ARGB pixels into an
 * array and wraps them as a luminance source. It binarizes them with HybridBinarizer and lets
 * MultiFormatReader try each format it knows.
 */
package com.lorvelix.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a QR code from a picture (camera frame or album image); null when there is none.
 */
public class QrCodeDecoder {

    private static QrCodeDecoder instance;

    public static synchronized QrCodeDecoder getInstance() {
        if (instance == null) {
            instance = new QrCodeDecoder();
        }
        return instance;
    }

    public Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, row after row: a 1080x1920 picture needs 2,073,600 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (Exception e) {
            // NotFoundException and every other failure of the reader end as null.
            return null;
        }
    }
}
