package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.utils.DensityUtils;

/**
 * Lays its children (tags) out left to right in rows, starting a new row when one is full. The
 * gaps between children across and between rows are set in dp.
 */
public class QdWrapView extends ViewGroup {

    private int paddingHor;
    private int paddingVer;

    public QdWrapView(Context context) {
        this(context, null);
    }

    public QdWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paddingHor = DensityUtils.dip2px(context, 5);
        paddingVer = DensityUtils.dip2px(context, 5);
    }

    /** The gap between two children of a row, in dp. */
    public void setPaddingHor(int dp) {
        paddingHor = DensityUtils.dip2px(getContext(), dp);
        requestLayout();
    }

    /** The gap between two rows, in dp. */
    public void setPaddingVer(int dp) {
        paddingVer = DensityUtils.dip2px(getContext(), dp);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + paddingVer;
                x = 0;
                rowHeight = 0;
            }
            x += w + paddingHor;
            widest = Math.max(widest, x - paddingHor);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int width = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + paddingVer;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + paddingHor;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
