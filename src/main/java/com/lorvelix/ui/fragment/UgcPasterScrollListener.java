package com.lorvelix.ui.fragment;

import android.widget.AbsListView;

/**
 * Marks, in the index under the paster grid, the section of the first paster in view.
 */
class UgcPasterScrollListener implements AbsListView.OnScrollListener {
    final UGCPasterListFragment fragment;

    UgcPasterScrollListener(UGCPasterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts the grid's header and filler cells, so the item is read through
        // the grid; those cells carry none and are skipped.
        if (totalItemCount > 0 && fragment.adapter != null) {
            Object item = view.getItemAtPosition(firstVisibleItem);
            if (item instanceof UGCPasterListFragment.GridItem) {
                fragment.selectIndex(((UGCPasterListFragment.GridItem) item).sectionIndex);
            }
        }
    }
}
