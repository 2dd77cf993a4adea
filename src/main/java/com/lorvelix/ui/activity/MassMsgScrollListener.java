/*
 * Loads older mass messages when the RecyclerView settles with its first item visible, passing the
 * count already loaded as the offset.
 */
package com.lorvelix.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvelix.utils.Logger;

/**
 * 加载更多, 用于 MassMsgActivity
 */
class MassMsgScrollListener extends RecyclerView.OnScrollListener {

    final MassMsgActivity activity;

    MassMsgScrollListener(MassMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // Requires position 0 visible, the idle scroll state (0) and more data to come. The layout
        // manager must be a LinearLayoutManager, or the cast throws.
        if(firstPosition == 0 && !this.activity.noMoreData && newState == 0) {
            Logger.d("WLTest", "load more....");
            this.activity.loadMessages(this.activity.loadedCount);
        }

    }
}
