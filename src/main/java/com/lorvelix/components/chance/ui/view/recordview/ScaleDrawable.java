/*
 * Draws a recording indicator: a fixed white ring, optional centred text, then a translucent
 * filled circle whose radius follows setScaleSize, with a recording icon on top. Everything is
 * centred on half the bounds' width and height. The setters only store values and never
 * invalidate, so a redraw must be requested separately.
 */
package com.lorvelix.components.chance.ui.view.recordview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.lorvelix.components.chance.R;
import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class ScaleDrawable extends BitmapDrawable {


    /**
     * Radius in dp of the outer ring, and the base that setScaleSize multiplies.
     */
    public static final float SCALESIZE = 55;
    private Bitmap mIcon;
    private Paint mPaint;
    private Paint mTextPaint;
    private Paint mCirclePaint;
    private Context mContext;
    private String mText;
    /**
     * Starts equal to SCALESIZE, so before any setScaleSize call the filled circle matches the
     * ring's radius.
     */
    float mScaleSize = 55;

    public ScaleDrawable(Context context, Resources resources) {
        super();
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#44FFFFFF"));
        mCirclePaint = new Paint();
        mCirclePaint.setColor(0xBBffffff);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(10);
        mCirclePaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setColor(0xBBffffff);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTypeface(Typeface.SERIF);
        mTextPaint.setTextSize(DensityUtils.sp2px(context, 46));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);

        mIcon = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.chat_icon_recording);
    }

    public void setText(String text) {
        mText = text;
    }

    /**
     * The factor multiplies the 55 dp base without clamping: 0.5 gives 27.5 dp and 1.2 gives 66
     * dp, which is wider than the ring; draw converts the dp value to pixels.
     */
    public void setScaleSize(float scaleSize) {
        this.mScaleSize = SCALESIZE * scaleSize;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect rect = getBounds();
        int cx = rect.width() / 2;
        int cy = rect.height() / 2;
        canvas.drawCircle(cx, cy, DensityUtils.dip2px(mContext, SCALESIZE), mCirclePaint);
        drawText(cx, cy, canvas);
        // The ring and text are drawn before this clip, so only the filled circle and the icon are
        // limited to the bounds.
        canvas.clipRect(rect);
        canvas.drawColor(0x00000000);
        canvas.drawCircle(rect.width() / 2, rect.height() / 2, DensityUtils.dip2px(mContext, mScaleSize), mPaint);
        // The icon is centred by subtracting half its pixel width and height from the centre
        // point.
        canvas.drawBitmap(mIcon, cx - mIcon.getWidth() / 2,
                cy - mIcon.getHeight() / 2, mPaint);
    }

    private void drawText(int cx, int cy, Canvas canvas) {
        if (!TextUtils.isEmpty(mText)) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Moves the baseline so the text sits around cy. With top -50, bottom 13 and descent
            // 12, the baseline is cy - 12 + 31.5 = cy + 19.5.
            float baseline = cy - fm.descent;
            float startCenterY = baseline + (fm.bottom - fm.top) / 2;
            canvas.drawText(mText, cx, startCenterY, mTextPaint);
        }

    }
}
