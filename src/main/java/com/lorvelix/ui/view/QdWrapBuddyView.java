/*
 * Lays out its children left to right in rows, wrapping to a new row when the next child would
 * pass the right edge. onMeasure sets each child's padding, measures it at its natural size and
 * sizes this view. onLayout then places the children by running the same accumulated-width scan
 * against the actual width. Each child's vertical position comes from its own measured height, so
 * the rows line up only when all children are the same height.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class QdWrapBuddyView extends ViewGroup {
    private static final int SIDE_MARGIN = 10;
    private static final int PADDING_HOR = 10;
    private static final int PADDING_VERTICAL = 12;
    private static final int TEXT_MARGIN = 0;

    public static final int CELL_COUNT = 6;

    public QdWrapBuddyView(Context context) {
        super(context);
    }

    public QdWrapBuddyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QdWrapBuddyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int row = 1; // which row lay you view relative to parent
        int _lParent = r - l;
        int _lenx = SIDE_MARGIN; // right position of child relative to parent
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            int _lChild = v.getMeasuredWidth();
            int _cHeight = v.getMeasuredHeight();
            _lenx += _lChild + TEXT_MARGIN;

            // Example with a width of 300 and children 100 wide: the running edge goes 110, then
            // 210, then 310 > 300, so the third child restarts at 10..110 in row 2.
            if (_lenx > _lParent) { // new line
                _lenx = _lChild + SIDE_MARGIN;
                row++;
            }
            // The bottom edge is the row number times the child height, so with 40px children row
            // 2 spans 40..80.
            int _tHeight = (_cHeight + TEXT_MARGIN) * row;

            if (i == 0) {
                v.layout(_lenx - _lChild + TEXT_MARGIN, _tHeight - _cHeight, _lenx + TEXT_MARGIN, _tHeight);
            } else {
                v.layout(_lenx - _lChild, _tHeight - _cHeight, _lenx, _tHeight);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int lenx = 0;
        int leny = 0;
        int row = 1;
        int child_count = getChildCount();
        for (int i = 0; i < child_count; i++) {
            View v = getChildAt(i);
            v.setPadding(PADDING_HOR, PADDING_VERTICAL, PADDING_HOR, PADDING_VERTICAL);
            // A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size
            // whatever this view's width is.
            v.measure(0, 0);
            int child_width = v.getMeasuredWidth();
            int child_height = v.getMeasuredHeight();
            lenx += child_width + TEXT_MARGIN;
            // wrap to a new row once the fixed line width is exceeded
            if (lenx > 504) {
                lenx = child_width;
                row++;
            }
            leny = (child_height + TEXT_MARGIN) * row;
        }
        // With several rows the width is 504 + PADDING_HOR. The height uses the last child's
        // height times the row count. With no children the view is 10 wide and 0 tall.
        setMeasuredDimension(row > 1 ? 514 : lenx + PADDING_HOR, leny);
    }

}
