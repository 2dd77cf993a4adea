/*
 * Draws outlined text by keeping a second TextView built from the same attributes, given a stroke
 * paint, and drawing it beneath its own text. Text, layout params, max ems, measuring and layout
 * are mirrored onto that copy so the two line up. setup changes the stroke width and color and
 * reapplies them through init.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

public class StrokeTextView extends TextView{

    private TextView borderText = null;

    private int mStrockWidth = 3;
    /**
     * By default the outline is 3px wide and black. This initializer runs after the superclass
     * constructor, so getResources is available.
     */
    private int mStrockColor = getResources().getColor(R.color.black);

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }
    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public void setup(int strokeWidth , int strockColor){
        this.mStrockWidth = strokeWidth;
        this.mStrockColor = strockColor;
        init();
    }

    @Override
    public void setMaxEms(int maxems) {
        // The null check covers calls made while the superclass constructor is still running,
        // before borderText is assigned.
        if (borderText != null) {
            borderText.setMaxEms(maxems);
        }
        super.setMaxEms(maxems);
    }
    /**
     * 初始化参数
     */
    public void init() {
        TextPaint tp1 = borderText.getPaint();
        tp1.setStyle(Paint.Style.STROKE);
        tp1.setStrokeWidth(mStrockWidth);

        borderText.setTextColor(mStrockColor);
        // Gravity is copied only when init runs, so later gravity changes reach the outline only
        // at the next setup call.
        borderText.setGravity(getGravity());
    }
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt  = borderText.getText();
        CharSequence last = getText();

        // Copies the text into the outline only when it differs, then asks for a redraw so the
        // outline shows the new text.
        if (tt == null || !tt.equals(last)) {
            borderText.setText(getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the outline first so the filled text appears on top of it.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
