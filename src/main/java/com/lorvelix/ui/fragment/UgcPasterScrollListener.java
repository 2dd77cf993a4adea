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
        if (totalItemCount > 0 && fragment.adapter != null) {
            UGCPasterListFragment.GridItem item = fragment.adapter.getGridItem(firstVisibleItem);
            if (item != null) {
                fragment.selectIndex(item.sectionIndex);
            }
        }
    }
}
