package com.lorvelix.ui.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture of the crop screen and its crop frame. The frame is the whole view while full
 * window and scale edit are on; otherwise (avatar mode, or scale edit off) it is the centered
 * square as wide as the view.
 */
public class CropImageLayout extends FrameLayout {

    private final ImageView imageView;
    private boolean fullWindow = true;
    private boolean scaleEdit = true;

    public CropImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setFullWindow(boolean fullWindow) {
        this.fullWindow = fullWindow;
        invalidate();
    }

    public boolean getScaleEdit() {
        return scaleEdit;
    }

    public void setScaleEdit(boolean scaleEdit) {
        this.scaleEdit = scaleEdit;
        invalidate();
    }

    /** The part of the shown picture inside the crop frame; null before the view is laid out. */
    public Bitmap clip() {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Rect frame = fullWindow && scaleEdit ? new Rect(0, 0, w, h)
                : new Rect(0, Math.max(0, (h - w) / 2), w, Math.min(h, (h + w) / 2));
        Bitmap whole = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(whole));
        return Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The crop (as clip gives it) scaled to width by height; null before the view is laid out. */
    public Bitmap cropAndSave(int width, int height) {
        Bitmap crop = clip();
        return crop == null ? null : Bitmap.createScaledBitmap(crop, width, height, true);
    }

    /** Saves the crop as a PNG in the image folder; its path, or null when it cannot be saved. */
    public String saveToLocal(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String path = FileUtils.getImageDir() + "crop_" + System.currentTimeMillis() + ".png";
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return path;
        } catch (IOException e) {
            return null;
        }
    }
}
