/*
 * Draws a vertical list of icon-and-text rows from CheckInfoBean entries and animates them frame
 * by frame: onDraw schedules itself again every 20 ms, and each frame steps a rising fade-in
 * alpha, a falling fade-out alpha and a scroll offset by amounts set by speed. setCheckInfo loads
 * new rows and resets that shared state. onDraw then counts frames in repeat_time and, when the
 * count equals speed, reports to the CheckInfoListener. setMargin and setSpeed take effect on the
 * next frame, because every frame reads them.
 */
package com.lorvelix.components.facetest.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorvelix.components.facetest.entity.CheckInfoBean;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;

/**
 * 人脸检测信息展示view
 */

public class CheckInfoView extends View {
    /**
     * Full opacity. The per-frame alpha step is ALPHA_MAX / speed in integer division, so speed 15
     * gives 17 per frame and a full fade in 15 frames.
     */
    private final int ALPHA_MAX = 255;
    private int fade_in_alpha;
    private int fade_out_alpha;
    private Paint base_paint;
    private float textsize;
    /**
     * Height plus bottom margin of the last row drawn. It is carried to the next frame and used as
     * the scroll distance.
     */
    private float item_height;
    /**
     * Scroll progress in pixels, grown each frame by item_height / speed and capped at
     * item_height.
     */
    private float offset_y;
    private float x, y;
    private float margin_top;
    private float margin_bottom;
    private Paint tran_paint1;
    private Paint tran_paint2;
    private ArrayList<CheckInfoBean> infos;
    private boolean needScrool;
    private int speed;
    private boolean needRepeat;
    /**
     * Frame counter that runs up to speed and then triggers the listener.
     */
    private float repeat_time;


    private CheckInfoListener listener;

    public interface CheckInfoListener {
        void onFinish(boolean needRepeat);
    }

    public CheckInfoView(Context context) {
        super(context);
        init();
    }

    public CheckInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 17sp converted to pixels; all three paints use this size, which the text-width estimate
        // in onDraw relies on.
        textsize = measureTextSize(getResources(), 17);
        tran_paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        tran_paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        base_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tran_paint1.setTextSize(textsize);
        tran_paint2.setTextSize(textsize);
        base_paint.setTextSize(textsize);
        tran_paint1.setColor(getResources().getColor(R.color.color_5a3418));
        tran_paint2.setColor(getResources().getColor(R.color.color_5a3418));
        base_paint.setColor(getResources().getColor(R.color.color_5a3418));
        fade_in_alpha = 0;
        fade_out_alpha = ALPHA_MAX;
        speed = 15;

        requestLayout();
    }

    public void setCheckInfoListener(CheckInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect when the counter next reaches speed: the listener gets onFinish(false) and the
     * counter moves past speed, so it is not called again until setCheckInfo resets it.
     */
    public void stopRepeat() {
        needRepeat = false;
    }

    /**
     * 设置展示内容,是否需要滚动
     */
    public void setCheckInfo(ArrayList<CheckInfoBean> infos, boolean needScrool, boolean needRepeat) {
        this.infos = infos;
        this.needScrool = needScrool;
        this.needRepeat = needRepeat;
        fade_in_alpha = 0;
        fade_out_alpha = ALPHA_MAX;
        // With item_height zeroed, the first frame's scroll step is item_height / speed = 0.
        offset_y = 0;
        item_height = 0;
        repeat_time = 0;
        postInvalidate();
    }

    public void setMargin(float top, float bottom) {
        this.margin_bottom = bottom;
        this.margin_top = top;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //重复播放，且检测检测完成
        if (repeat_time == speed && listener != null) {
            // With repeat on, the alphas and counter reset so the fade replays. Without a
            // listener, neither branch runs, so the counter stays at speed.
            if (needRepeat) {
                fade_in_alpha = 0;
                fade_out_alpha = ALPHA_MAX;
                repeat_time = 0;
            } else {
                repeat_time += 1;
            }
            listener.onFinish(needRepeat);
        } else if (repeat_time < speed) {
            repeat_time += 1;
        }
        if (infos == null || infos.size() <= 0) {
            // Keeps redrawing at 50 frames per second even with no rows, so rows set later appear
            // without another call.
            postInvalidateDelayed(1000 / 50);
            return;
        }
        canvas.save();
        // The horizontal center comes from the display width, not the view's own width.
        x = 1.0f * getResources().getDisplayMetrics().widthPixels / 2;
        if (needScrool) {
            y = margin_top - offset_y;
        } else y = margin_top;
        fade_in_alpha += ALPHA_MAX / speed;
        if (fade_in_alpha >= ALPHA_MAX) {
            fade_in_alpha = ALPHA_MAX;
        }
        tran_paint1.setAlpha(fade_in_alpha);
        fade_out_alpha -= ALPHA_MAX / speed;
        if (fade_out_alpha <= 0) {
            fade_out_alpha = 0;
        }
        tran_paint2.setAlpha(fade_out_alpha);
        float draw_x = 0f;
        for (int i = 0; i < infos.size(); i++) {
            CheckInfoBean info = infos.get(i);
            Bitmap isc = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), info.icon);
            String text = info.text;
            if (i == 0) {
                // Estimates the text width as textsize per character and centers the icon plus
                // text on x. For example, x 540, textsize 34, 4 characters and a 60 px icon give
                // 540 - 68 - 60 = 412. Later rows reuse this x unless needCenter is set.
                draw_x = x - 1.0f * textsize * text.length() / 2 - (isc != null ? isc.getWidth() : 0);
            }
            if (isc != null) {
                if (!needScrool) {
                    //如果多部分需要滚动
                    if (info.needScroll) {
                        // item_height here is the previous row's height (for the first row, last
                        // frame's), so this row starts one row lower and slides up as offset_y
                        // grows.
                        y = y + item_height - offset_y;
                        offset_y += item_height / speed;
                        if (offset_y >= item_height) {
                            offset_y = item_height;
                        }
                    }
                }
                if (info.needCenter) {
                    draw_x = x - 1.0f * textsize * text.length() / 2 - isc.getWidth();
                }
                // 0: fade in, 1: fade out, otherwise opaque
                if (info.icon_type == 0) {
                    canvas.drawBitmap(isc, draw_x, y, tran_paint1);
                } else if (info.icon_type == 1) {
                    canvas.drawBitmap(isc, draw_x, y, tran_paint2);
                } else canvas.drawBitmap(isc, draw_x, y, base_paint);
            }
            if (!TextUtils.isEmpty(text)) {
                float text_x = draw_x + (isc != null ? isc.getWidth() : 0) + info.margin;
                // Adding half the icon height and base_y places the baseline so the text is
                // centered against the icon.
                float text_y = y + (isc != null ? isc.getHeight() : 0) / 2.0f + base_y();
                if (info.text_type == 0) {
                    canvas.drawText(text, text_x, text_y, tran_paint1);
                } else if (info.text_type == 1) {
                    canvas.drawText(text, text_x, text_y, tran_paint2);
                } else canvas.drawText(text, text_x, text_y, base_paint);
            }
            // A row's height is the taller of icon and text plus its bottom margin. The last row's
            // value is kept for the next frame's scroll step.
            item_height = Math.max(isc != null ? isc.getHeight() : 0, getTextHeight()) + info.margin_bottom;
            y += info.margin_bottom + Math.max(isc != null ? isc.getHeight() : 0, getTextHeight());
        }
        if (needScrool) {
            // For example, item_height 60 and speed 15 move 4 px per frame, reaching 60 after 15
            // frames and staying there.
            offset_y += item_height / speed;
            if (offset_y >= item_height) {
                offset_y = item_height;
            }
        }
        canvas.restore();
        postInvalidateDelayed(1000 / 50);
    }

    /**
     * 测量Textzise
     */
    private float measureTextSize(Resources resources, int text_size) {
        // For example, a scaled density of 2 turns 17sp into 34 px.
        float size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, text_size, resources.getDisplayMetrics());
        return size;
    }

    private float getTextHeight() {
        Paint.FontMetrics fontMetrics = base_paint.getFontMetrics();
        float height = fontMetrics.bottom - fontMetrics.top;
        return height;
    }

    private float base_y() {
        Paint.FontMetrics fontMetrics = base_paint.getFontMetrics();
        // Distance from the vertical middle of the text box to the baseline, less 6 px. With top
        // -20 and bottom 5 this gives 12.5 - 5 - 6 = 1.5.
        float height = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        return height - 6;
    }
}
