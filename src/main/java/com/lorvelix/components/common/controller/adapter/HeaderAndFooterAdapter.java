/*
 * Wraps a BaseAdapter so a list shows header views first, then the wrapped adapter's rows, then
 * footer views, or a single empty view while the wrapped adapter has no rows. Headers and footers
 * live in lazily created lists that ignore duplicates. Each position-based method subtracts the
 * header count to reach the wrapped adapter's index. Observers registered here are also registered
 * on the wrapped adapter.
 */
package com.lorvelix.components.common.controller.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class HeaderAndFooterAdapter extends BaseAdapter {
    /**
     * The Header objects
     */
    private ArrayList<View> mHeaders;

    /**
     * The Footer objects
     */
    private ArrayList<View> mFooters;

    /**
     * The Adapter object
     */
    private BaseAdapter mAdapter;
    /**
     * Shown as the only row while the wrapped adapter reports zero items; null leaves the list
     * blank then.
     */
    private View emptyView;

    public HeaderAndFooterAdapter(BaseAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The list is created on first use; adding a view already present does nothing, so each header
     * takes one position.
     */
    public final void addHeaderView(View v) {
        if (mHeaders == null) {
            mHeaders = new ArrayList<View>(1);
        }
        if (!mHeaders.contains(v)) {
            mHeaders.add(v);
        }
    }

    public final int getHeaderCount() {
        return (mHeaders == null) ? 0 : mHeaders.size();
    }

    public final boolean removeHeaderView(View v) {
        if (mHeaders != null && mHeaders.contains(v)) {
            mHeaders.remove(v);
            return true;
        }
        return false;
    }

    public final void addFooterView(View v) {
        if (mFooters == null) {
            mFooters = new ArrayList<View>(1);
        }
        if (!mFooters.contains(v)) {
            mFooters.add(v);
        }
    }

    public final int getFooterCount() {
        return (mFooters == null) ? 0 : mFooters.size();
    }

    public final boolean removeFooterView(View v) {
        if (mFooters != null && mFooters.contains(v)) {
            mFooters.remove(v);
            return true;
        }
        return false;
    }

    public void clearHeaders() {
        if (mHeaders != null)
            mHeaders.clear();
    }

    public void clearFooter() {
        if (mFooters != null)
            mFooters.clear();
    }

    /**
     * Replaces any earlier empty view; passing null turns the empty row off.
     */
    public void addEmptyView(View empty) {
        emptyView = empty;
    }

    /**
     * Header and footer positions, and every position while the wrapped adapter is empty, get -1,
     * the value of Adapter.IGNORE_ITEM_VIEW_TYPE, so those views are not recycled; row positions
     * get the wrapped adapter's own type.
     */
    @Override
    public int getItemViewType(int position) {
        int adaterType = -1;
        int itemCount = (mAdapter == null) ? 0 : mAdapter.getCount();
        if (itemCount != 0) {
            int headerCount = getHeaderCount();
            if (position >= headerCount && position < itemCount + headerCount)
                adaterType = mAdapter.getItemViewType(position - headerCount);
            else adaterType = -1;
        }
        return adaterType;
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    /**
     * Example: 2 headers, 5 rows and 1 footer give 8; with 0 rows, headers and footers are hidden
     * and the count is 1 with an empty view, else 0.
     */
    @Override
    public int getCount() {
        if (mAdapter != null && mAdapter.getCount() != 0)
            return (mAdapter.getCount() + getHeaderCount() + getFooterCount());
        else
            return emptyView == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        int itemCount = (mAdapter == null) ? 0 : mAdapter.getCount();
        if (itemCount != 0) {
            int headerCount = getHeaderCount();
            if (position >= headerCount && position < itemCount + headerCount)
                item = mAdapter.getItem(position - headerCount);
        }
        return item;
    }

    /**
     * The id is the position itself, so an id changes when rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        mAdapter.unregisterDataSetObserver(observer);
    }

    /**
     * With 2 headers and 5 rows, positions 0-1 return headers 0-1, positions 2-6 ask the wrapped
     * adapter for rows 0-4, and position 7 returns footer 0. Only the wrapped adapter receives
     * convertView; headers, footers and the empty view are the same instances each time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        int itemCount = mAdapter.getCount();
        if (itemCount == 0 && emptyView != null) {
            return emptyView;
        }
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            v = mHeaders.get(position);
        } else if (position < (itemCount + headerCount)) {
            v = mAdapter.getView(position - headerCount, convertView, parent);
        } else {
            if (getFooterCount() == 0) {
                return null;
            }
            v = mFooters.get(position - (itemCount + headerCount));
        }

        return v;
    }
}
