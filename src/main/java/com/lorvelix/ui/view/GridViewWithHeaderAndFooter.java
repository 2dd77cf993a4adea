/*
 * Wraps every adapter given to the grid in FooterAdapter, which rounds the real items up to whole
 * rows and then adds one full row per footer. In each footer row the first cell holds the footer
 * and the other cells are zero-size fillers. Footer math uses the column count saved by
 * setNumColumns, and the footers list is read live on every count and view request.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that ends with footer views: the adapter set is wrapped so that after its items
 * each footer takes a row of its own (one cell holding the footer, the rest of the row left
 * empty). getAdapter answers the wrapper; its items are the set adapter's.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> footers = new ArrayList<View>();
    /**
     * Column count for footer math, saved only through setNumColumns and clamped to at least 1, so
     * AUTO_FIT (-1) counts as 1.
     */
    private int columns;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View view) {
        // Footer rows follow the order in which footers are added.
        footers.add(view);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = Math.max(1, numColumns);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes straight through with no wrapper.
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    private class FooterAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
        final ListAdapter adapter;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's change notices, so the grid redraws items and footers
            // when the data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int itemCells() {
            int n = adapter.getCount();
            // Rounds the item count up to whole rows, so footers start on a fresh row. For
            // example, 10 items in 4 columns take 12 cells, and 0 items take 0.
            return n == 0 ? 0 : ((n + columns - 1) / columns) * columns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public int getCount() {
            // For example, 10 items, 4 columns and 2 footers give 12 + 2 * 4 = 20 cells.
            return itemCells() + footers.size() * columns;
        }

        @Override
        public Object getItem(int position) {
            return position < adapter.getCount() ? adapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Footer and filler cells use IGNORE_ITEM_VIEW_TYPE, so the grid never recycles them
            // into item cells.
            return position < adapter.getCount() ? adapter.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < adapter.getCount() && adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < adapter.getCount()) {
                return adapter.getView(position, convertView, parent);
            }
            int cell = position - itemCells();
            // With 10 items, 4 columns and 12 item cells: positions 10 and 11 pad the last item
            // row, position 12 is footer 0, positions 13 to 15 are fillers, and position 16 is
            // footer 1.
            if (position < itemCells() || cell % columns != 0) {
                View empty = new View(getContext());
                // Zero size, so fillers take no space in the row.
                empty.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                return empty;
            }
            View footer = footers.get(cell / columns);
            // A view can have only one parent, so the footer is taken out of any other parent
            // before the grid adds it.
            if (footer.getParent() instanceof ViewGroup && footer.getParent() != parent) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return footer;
        }
    }
}
