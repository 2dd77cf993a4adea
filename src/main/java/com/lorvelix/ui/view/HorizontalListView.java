/*
 * Puts the adapter's views in one horizontal LinearLayout inside the scroll view. fill rebuilds
 * that row in place, reusing children as convert views. It runs on every data-set notice, on
 * setAdapter, and on measure whenever the child count has drifted from the adapter's count. Each
 * item's click is turned into an item click with its position.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views that scrolls sideways. The row is rebuilt whenever the adapter's
 * data changes; a tap on an item goes to the item click listener with its position and id.
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * Single direct child, as HorizontalScrollView allows only one; every item view lives in it.
     */
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Both notices lead to the same full refill.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unhooked so the old adapter's changes no longer refill this row.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Data refilled without a notice (as FateTestFragment's member load does) shows at the next layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a change in the count is caught here; same-size content changes still need a
        // notice.
        if (adapter != null && adapter.getCount() != row.getChildCount()) {
            fill();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fill() {
        // A null adapter gives a count of 0, so the trim loop below clears the row.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            // The existing child at i is offered as the convert view, and it is replaced only when
            // the adapter returns a different view.
            View view = adapter.getView(i, old, row);
            if (view != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(view, i);
            }
            // Rebound on every fill so each view carries its current position. The listener
            // receives null as the AdapterView.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
        }
        // Drops the children left over when the count has shrunk.
        while (row.getChildCount() > count) {
            row.removeViewAt(row.getChildCount() - 1);
        }
    }
}
