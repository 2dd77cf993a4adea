/*
 * Requests the next page of comments once the list comes to rest. Three conditions must hold: the
 * fragment has not run out of comments, the last visible position equals the header adapter's
 * count, and at least one footer is present.
 */
package com.lorvelix.ui.fragment;

import android.widget.AbsListView;

import com.lorvelix.utils.Logger;

/*
 * loading more data when scroll to the end.
 */

class StoryCommentScrollListener implements AbsListView.OnScrollListener {
    final StoryCommentFragment fragment;

    StoryCommentScrollListener(StoryCommentFragment f) {
        fragment = f;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Logger.debug(StoryCommentFragment.TAG, "onScrollStateChanged:scrollState:"+scrollState);

        // Only the idle state is handled, so touch scrolls and flings trigger nothing until they
        // stop.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 如果停止滚动，要加载下一页
            {
                Logger.debug(StoryCommentFragment.TAG, "SCROLL_STATE_IDLE");
                Logger.debug(StoryCommentFragment.TAG, "isDownLoadFinish:"+fragment.noMoreComments);
                Logger.debug(StoryCommentFragment.TAG, "view.getLastVisiblePosition() == mOutAdapter.getCount():"+(view.getLastVisiblePosition() == fragment.headerAdapter.getCount()));
                Logger.debug(StoryCommentFragment.TAG, "mOutAdapter.getFooterCount():"+fragment.headerAdapter.getFooterCount());
                // noMoreComments stops requests after the last page. The footer check ties loading
                // to the footer that StoryCommentMoreCallBack shows or hides.
                if (!fragment.noMoreComments && view.getLastVisiblePosition() == fragment.headerAdapter.getCount() && fragment.headerAdapter.getFooterCount()>0) {
                    Logger.debug(StoryCommentFragment.TAG, "downLoad");

                    fragment.tryLoadMore();
                }
                Logger.debug(StoryCommentFragment.TAG, "=========");

            }
                break;
        }
    }
    
    /**
     * Left empty, because loading is decided only when scrolling settles.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
    
}
