// Stand-in for the StickyGridHeaders library (com.tonicartos.widget.stickygridheaders), which no
// registry serves: a GridView that shows each section of a StickyGridHeadersBaseAdapter under its
// header. Each header takes the first cell of a row of its own (the rest of that row is left
// empty) and each section starts on a new row; headers scroll with the grid (they do not stick).
// Item clicks are reported with the adapter's own item positions.
package com.tonicartos.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickyGridHeadersGridView extends GridView {

    private static final int HEADER = -1;
    private static final int FILLER = -2;

    private SectionAdapter sectionAdapter;
    private int columns = 1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ignores its argument, which the library applies only to a header stuck at the top of the
     * grid; no header ever sticks here.
     */
    public void setStickyHeaderIsTranscluent(boolean translucent) {
    }

    /**
     * Ignores its argument, unlike the library, where true lets headers reach across the grid's
     * side padding.
     */
    public void setHeadersIgnorePadding(boolean ignorePadding) {
    }

    /**
     * Ignores its argument: headers always scroll with the grid here, while the library keeps the
     * current section's header pinned at the top unless this is set to false.
     */
    public void setAreHeadersSticky(boolean sticky) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyGridHeadersBaseAdapter) {
            sectionAdapter = new SectionAdapter((StickyGridHeadersBaseAdapter) adapter);
            super.setAdapter(sectionAdapter);
        } else {
            sectionAdapter = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int itemPosition = sectionAdapter == null ? position : sectionAdapter.toItemPosition(position);
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int now = Math.max(1, getNumColumns());
        if (now != columns) {
            columns = now;
            if (sectionAdapter != null) {
                sectionAdapter.rebuild();
            }
        }
    }

    /** The grid's cells: headers, empty fillers and the adapter's items, by cell position. */
    private class SectionAdapter extends BaseAdapter {
        private final StickyGridHeadersBaseAdapter adapter;
        private final List<Integer> cells = new ArrayList<Integer>();
        private final List<Integer> headerOfCell = new ArrayList<Integer>();

        SectionAdapter(StickyGridHeadersBaseAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    rebuild();
                }

                @Override
                public void onInvalidated() {
                    rebuild();
                }
            });
            build();
        }

        private void fill() {
            while (cells.size() % columns != 0) {
                cells.add(FILLER);
                headerOfCell.add(-1);
            }
        }

        private void build() {
            cells.clear();
            headerOfCell.clear();
            int item = 0;
            for (int h = 0; h < adapter.getNumHeaders(); h++) {
                fill();
                cells.add(HEADER);
                headerOfCell.add(h);
                fill();
                for (int i = 0; i < adapter.getCountForHeader(h); i++) {
                    cells.add(item++);
                    headerOfCell.add(h);
                }
            }
        }

        void rebuild() {
            build();
            notifyDataSetChanged();
        }

        int toItemPosition(int cell) {
            return cell < cells.size() ? cells.get(cell) : -1;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            int item = cells.get(position);
            return item >= 0 ? adapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = cells.get(position);
            return item >= 0 ? adapter.getItemId(item) : -1;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int item = cells.get(position);
            if (item == HEADER) {
                return adapter.getViewTypeCount();
            }
            if (item == FILLER) {
                return adapter.getViewTypeCount() + 1;
            }
            return adapter.getItemViewType(item);
        }

        @Override
        public boolean isEnabled(int position) {
            return cells.get(position) >= 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = cells.get(position);
            if (item == HEADER) {
                // A header fills a single cell here, whereas the library stretches each header
                // across the whole row.
                return adapter.getHeaderView(headerOfCell.get(position), convertView, parent);
            }
            if (item == FILLER) {
                return convertView != null ? convertView : new View(parent.getContext());
            }
            return adapter.getView(item, convertView, parent);
        }
    }
}
