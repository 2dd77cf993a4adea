/*
 * One shared helper is built lazily under a lock. createUserQrCode encodes the user's jid into a
 * bit matrix of the requested size. Each cell becomes black or the background colour, and the
 * pixels become a bitmap, onto which a logo may be drawn centred. A null user, a size that is not
 * positive, or a WriterException all give null.
 */
package com.lorvelix.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvelix.db.bean.UserInfo;

/**
 * QR codes of the app: a user's code carries the user's jid.
 */
public class QrCodeHelper {

    private static QrCodeHelper instance;

    public static synchronized QrCodeHelper getInstance() {
        if (instance == null) {
            instance = new QrCodeHelper();
        }
        return instance;
    }

    /**
     * The user's code, width x height, dark on background; logo (if any) is drawn in the middle.
     */
    public Bitmap createUserQrCode(UserInfo user, Bitmap logo, int width, int height, int background) {
        if (user == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            // QRCodeWriter returns a matrix at least width x height, so every lookup in the loop
            // below stays inside it.
            BitMatrix matrix = new QRCodeWriter().encode(user.jid, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Rows are stored one after another: with width 200, pixel (5, 2) sits at
                    // index 2 * 200 + 5 = 405.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : background;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // A bitmap made from an int array is immutable, so a mutable copy is needed before
                // a Canvas can draw on it.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The offsets centre the logo: a 60-pixel logo on a 300-pixel code starts at (300
                // - 60) / 2 = 120.
                new android.graphics.Canvas(bitmap).drawBitmap(logo, (width - logo.getWidth()) / 2f,
                        (height - logo.getHeight()) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
