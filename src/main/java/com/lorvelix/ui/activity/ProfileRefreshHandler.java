/*
 * Links the profile list's scrolling to story paging and the refresh indicator. onLoadMore turns
 * off the load-more state when no stories remain; otherwise it flags the activity as loading more.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.refresh.ImageLoadScrollListener;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

class ProfileRefreshHandler extends ImageLoadScrollListener<Object> {

    private final ProfileActivity activity;

    ProfileRefreshHandler(ProfileActivity activity, boolean preLoad, boolean isInit, ImageLoader... loaders) {
        super(preLoad, isInit, loaders);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        Logger.log("WTEST", "onLoadMore");
        if (!activity.storyList.hasMoreStories()) {
            activity.storyList.setLoadingMore(false);
        } else {
            activity.loadingMore = true;
        }
    }

    @Override
    public void onScrollPositions(int state, int first, int last) {
        // In state 2, the refresh indicator is turned off and pending helper work is cancelled,
        // unless a load-more is flagged and last is not negative. The flag is then cleared for the
        // next scroll.
        if (state == 2) {
            if (!activity.loadingMore || last < 0) {
                activity.contentView.setRefreshing(false);
                UiThreadHelper.cancelPending(activity.context);
            }
            activity.loadingMore = false;
        } else if (state == 0) {
            UiThreadHelper.cancelPending(activity.context);
            UiThreadHelper.runDelayed(activity.context, 1000L);
        }
    }
}
