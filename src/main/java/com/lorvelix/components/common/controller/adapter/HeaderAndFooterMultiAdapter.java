/*
 * Keeps header, footer and empty-view bookkeeping on top of BaseMutiAdapter, with headers and
 * footers in lazily created lists that ignore duplicates.
 */
package com.lorvelix.components.common.controller.adapter;

import android.content.Context;
import android.view.View;

import com.lorvelix.components.common.controller.adapter.BaseMutiAdapter;

import java.util.ArrayList;

/**
 * Holds header, footer and empty views for a BaseMutiAdapter subclass. This class only stores
 * them; it does not place them into rows itself.
 */
public class HeaderAndFooterMultiAdapter extends BaseMutiAdapter {
    /**
     * The Header objects
     */
    private ArrayList<View> mHeaders;

    /**
     * The Footer objects
     */
    private ArrayList<View> mFooters;

    private View emptyView;

    public HeaderAndFooterMultiAdapter(Context context) {
        super(context);
    }

    /**
     * Creates the list on the first call; a view already present is not added twice.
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

    /**
     * Returns true only if the view was present and removed; also false when no header was ever
     * added.
     */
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

    /**
     * Replaces any earlier empty view; null clears it.
     */
    public void addEmptyView(View empty) {
        emptyView = empty;
    }

    /**
     * Empties the list but keeps it allocated, so getHeaderCount returns 0 afterwards.
     */
    public void clearHeaders() {
        if (mHeaders != null)
            mHeaders.clear();
    }

    public void clearFooter() {
        if (mFooters != null)
            mFooters.clear();
    }
}
