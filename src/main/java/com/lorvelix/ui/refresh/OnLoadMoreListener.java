package com.lorvelix.ui.refresh;

/**
 * Told by LoadMoreScrollListener when a list scrolls to its last item, and of each scroll.
 */
public interface OnLoadMoreListener<T> {
    void onLoadMore();

    void onScrollPositions(int scrollState, int scrollDx, int scrollDy);
}
