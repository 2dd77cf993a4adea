/*
 * Tracks the latest scroll deltas and the last visible adapter position on every onScrolled. On
 * each state change it calls onLoadMore when the list is idle, has children, and shows the last
 * item. It always forwards the state and deltas to onScrollPositions afterwards. The layout type
 * is detected on the first scroll and reused after that.
 */
package com.lorvelix.ui.refresh;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lorvelix.chat.ui.view.layout.GreedoLayoutManager;

/**
 * <pre>
 *     @see ImageLoadScrollListener
 *     <b>设置RecyclerView 滚动监听，当滑到底部时，显示加载更多</b>
 * </pre>
 */
public abstract class LoadMoreScrollListener<T> extends RecyclerView.OnScrollListener implements
        OnLoadMoreListener<T> {

    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    private int scrollDx;
    private int scrollDy;
    /**
     * Starts at 0 until the first onScrolled. With a one-item adapter, the target index is 0, so
     * an idle state change before any scroll already meets the load condition.
     */
    private int lastVisiblePosition;

    /**
     * The current type of layout manager for the recyclerview.
     * It will be determined based on the instance of the layout manager assigned to recyclerview.
     */
    protected LayoutType layoutType;

    // used only for staggered grid layout
    private int[] spanLastPositions;

    public enum LayoutType {
        LINEAR_LAYOUT, GRID_LAYOUT, STAGGERED_GRID_LAYOUT, GREEDO_GRID_LAYOUT
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        scrollDx = dx;
        scrollDy = dy;

        RecyclerView.LayoutManager mLayoutManager = rv.getLayoutManager();
        // Detection happens only once. The layout manager must keep its type afterwards, because
        // the switch below casts to the type recorded here.
        if (layoutType == null) {
            if (mLayoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutType.LINEAR_LAYOUT;
            } else if (mLayoutManager instanceof GridLayoutManager) {
                layoutType = LayoutType.GRID_LAYOUT;
            } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutType.STAGGERED_GRID_LAYOUT;
            } else if (mLayoutManager instanceof GreedoLayoutManager) {
                layoutType = LayoutType.GREEDO_GRID_LAYOUT;
            } else {
                // Any other layout manager fails on the first scroll rather than when the listener
                // is attached.
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager" +
                        " , StaggeredGridLayoutManager and GreedoLayoutManager");
            }
        }

        switch (layoutType) {
            case LINEAR_LAYOUT:
                lastVisiblePosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                break;
            case GRID_LAYOUT:
                lastVisiblePosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID_LAYOUT:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                if (spanLastPositions == null) {
                    // The array is sized from the span count at first use and reused on later
                    // scrolls.
                    spanLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(spanLastPositions);
                // The largest last position across spans is used; for example, spans at [10, 12,
                // 11] give 12.
                lastVisiblePosition = findMaxPosition(spanLastPositions);
                break;
            case GREEDO_GRID_LAYOUT:
                // Scans only the attached children for their highest adapter position. With no
                // children, the value stays NO_POSITION (-1).
                int greedoLastPosition = RecyclerView.NO_POSITION;
                for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
                    greedoLastPosition = Math.max(greedoLastPosition,
                            mLayoutManager.getPosition(mLayoutManager.getChildAt(i)));
                }
                lastVisiblePosition = greedoLastPosition;
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int loadCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        // Turns the item count into the index of the last item; 20 items give 19, so a last
        // visible position of 19 or more triggers a load. An empty adapter gives -1, and the
        // loadCount check below keeps that from firing.
        totalCount--;

        //if is lastView load next page
        if (loadCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalCount) {
            onLoadMore();
        }
        // Runs on every state change, whether or not a load was triggered.
        onScrollPositions(scrollState, scrollDx, scrollDy);
    }

    private int findMaxPosition(int[] lastPositions) {
        // Requires at least one element, which holds because a staggered grid has at least one
        // span.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
