/*
 * Scales and crops an incoming bitmap to a background size and shows it, padding it to a taller
 * configured height with a mirrored copy when it falls short. initBg must run before any bitmap is
 * set, because both the crop size and the canvas size come from it. setImageBitmap(bm, false) and
 * the one-argument override both go through doReflection, which calls getDisplayBm;
 * setImageBitmap(bm, true) skips both. The intermediate bitmaps are kept in fields so that clear
 * can recycle them.
 */
package com.lorvelix.ui.view;

import com.lorvelix.utils.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;


public class ProfileBgImageView extends ImageView {
    private static final String TAG = ProfileBgImageView.class.getSimpleName();

    /**
     * Set only by the two-argument setter when directly is false; clear recycles it, so the caller
     * must not reuse that bitmap after clear.
     */
    private Bitmap originalBitmap;
    private Bitmap displayBitmap;
    private Bitmap reflectionBitmap;
    private Bitmap bitmap4Reflection;

    //配置的宽高
    private int mHeight;
    /**
     * mWidth and mHeight set the size of the composed canvas, and mHeight is also the height below
     * which a reflection is added.
     */
    private int mWidth;

    //背景的宽高
    private int mBgWidth;
    /**
     * Every bitmap returned by getDisplayBm is cropped to exactly this size, unless the source has
     * a zero or negative dimension.
     */
    private int mBgHeight;

    public ProfileBgImageView(Context context) {
        this(context, null);
    }

    public ProfileBgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileBgImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The background size comes first in the arguments, then the configured size.
     */
    public void initBg(int bwidth, int bheight, int width, int height) {
        Logger.log(TAG, "bwidth:" + bwidth + ",bheight:" + bheight + ",width:" + width + ",height" + height);
        mBgHeight = bheight;
        mBgWidth = bwidth;
        mHeight = height;
        mWidth = width;
    }

    public void setImageBitmap(Bitmap bm, boolean directly) {
        if (bm == null || bm.isRecycled()) {
            return;
        }
        // With directly true, bm is shown as given: it is not scaled, no reflection is added and
        // no field changes.
        if (directly) {
            super.setImageBitmap(bm);
        } else {
            originalBitmap = bm;
            // Calls the override below, so the scaling and reflection path runs.
            setImageBitmap(bm);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        doReflection(bitmap);
    }

    private void doReflection(Bitmap bitmap) {
        if (bitmap != null) {
            displayBitmap = getDisplayBm(bitmap, bitmap.getWidth(), bitmap.getHeight());
            // The image is tall enough, so it is shown alone and no padded canvas is built.
            if (displayBitmap.getHeight() >= mHeight) {
                super.setImageBitmap(displayBitmap);
            } else {
                Matrix matrix = new Matrix();
                // A vertical flip makes the reflection's first row the display bitmap's last row,
                // so the copy mirrors it about its bottom edge.
                matrix.preScale(1f, -1f);
                reflectionBitmap = Bitmap.createBitmap(displayBitmap, 0, 0, displayBitmap.getWidth(),
                        displayBitmap.getHeight(), matrix, false);

                bitmap4Reflection = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                if (bitmap4Reflection != null) {

                    Canvas can = new Canvas(bitmap4Reflection);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    can.drawBitmap(displayBitmap, 0, 0, paint);
                    // The reflection starts right under the image, and the canvas clips anything
                    // past mHeight. For example, with a display height of 300 and mHeight 500,
                    // only the reflection's first 200 rows show, which are the image's bottom 200
                    // rows mirrored.
                    can.drawBitmap(reflectionBitmap, 0, displayBitmap.getHeight(), paint);
                    if (bitmap4Reflection == null || bitmap4Reflection.isRecycled()) {
                        return;
                    }
                    super.setImageBitmap(bitmap4Reflection);
                }
            }
        }
    }

    private Bitmap getDisplayBm(Bitmap bm, int bmpWidth, int bmpHeight) {

        //压缩比例
        float scaleWidth = (float) mBgWidth / bmpWidth;
        float scaleHeight = (float) mBgHeight / bmpHeight;

        // The factors above are already computed, but they go unused when a dimension is zero or
        // negative; in that case the source is returned unscaled.
        if (bmpWidth <= 0 || bmpHeight <= 0) {
            return bm;
        }

        Matrix mx = new Matrix();
        if (scaleWidth == 1f && scaleHeight == 1f) {
            return Bitmap.createBitmap(bm, 0, 0, mBgWidth, mBgHeight);
        } else {
            Bitmap temp = null;
            // The larger factor is used so that the scaled image covers both target sides, and the
            // crop then keeps the top-left part. For example, a 200x100 source with a 400x400
            // target gives factors 2 and 4; 4 is chosen, the image becomes 800x400 and the left
            // 400x400 is kept.
            if (scaleWidth > scaleHeight) {
                //宽压缩比
                if (scaleWidth != 1f) {
                    mx.postScale(scaleWidth, scaleWidth);
                    temp = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, mx, true);
                } else {
                    //不处理
                    temp = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, mx, true);
                }
            } else {
                //高压缩比
                if (scaleHeight != 1f) {
                    mx.postScale(scaleHeight, scaleHeight);
                    if (bmpWidth <= 0 || bmpHeight <= 0) {
                        return bm;
                    }
                    temp = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, mx, true);
                } else {
                    //不处理
                    temp = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, mx, true);
                }
            }
            //裁剪
            Bitmap tempList = Bitmap.createBitmap(temp, 0, 0, mBgWidth,
                    mBgHeight);
            // Bitmap.createBitmap may return its source unchanged, so temp is recycled only when
            // it is a separate object from both the input and the result.
            if (temp != null && temp != bm && temp != tempList) {
                temp.recycle();
                temp = null;
            }
            return tempList;
        }
    }

    /**
     * Each bitmap is recycled only if it isn't recycled already. displayBitmap may be the same
     * object as the source, because a full-size crop can return it, and the check stops a second
     * recycle.
     */
    public void clear() {
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (displayBitmap != null && !displayBitmap.isRecycled()) {
            displayBitmap.recycle();
            displayBitmap = null;
        }
        if (reflectionBitmap != null && !reflectionBitmap.isRecycled()) {
            reflectionBitmap.recycle();
            reflectionBitmap = null;
        }
        if (bitmap4Reflection != null && !bitmap4Reflection.isRecycled()) {
            bitmap4Reflection.recycle();
            bitmap4Reflection = null;
        }
    }
}
