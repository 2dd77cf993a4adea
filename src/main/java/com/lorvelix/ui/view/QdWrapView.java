/*
 * Places children in rows. Each visible child goes after the previous one with a paddingHor gap. A
 * child that would pass the inner width starts a new row, placed paddingVer below the tallest
 * child of the row above. GONE children take no space, and both setters request a new layout.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, wrapping to a new row when one is full; the gaps between them
 * are set with setPaddingHor and setPaddingVer (pixels).
 */
public class QdWrapView extends ViewGroup {

    private int paddingHor;
    private int paddingVer;

    public QdWrapView(Context context) {
        this(context, null);
    }

    public QdWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Both gaps default to 8 dp.
        paddingHor = (int) (8 * density);
        paddingVer = (int) (8 * density);
    }

    public void setPaddingHor(int paddingHor) {
        this.paddingHor = paddingHor;
        requestLayout();
    }

    public void setPaddingVer(int paddingVer) {
        this.paddingVer = paddingVer;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit every child stays on one row, and the view is as wide as that row
        // plus its padding.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test keeps a child wider than the row on a row of its own instead of
            // wrapping before it. With an inner width of 300, a gap of 10 and children 120 wide,
            // the second child ends at 250 and fits. The third would end at 380, so it wraps.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + paddingVer;
                rowHeight = 0;
            }
            x += w + paddingHor;
            // x includes a trailing gap, which is taken off here to get the row's true width.
            widest = Math.max(widest, x - paddingHor);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // The height is the last row's bottom plus padding, limited by the height spec through
        // resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same wrap test as in onMeasure, so given the same inner width each child
            // lands on the row it was counted in.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + paddingVer;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + paddingHor;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
