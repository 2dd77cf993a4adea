/*
 * Links list scrolling to paging for the splice screen, passing the pause flags and image loaders
 * to ImageLoadScrollListener and asking for the next page from onLoadMore.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.refresh.ImageLoadScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Scroll listener for the splice list that triggers loading more.
 */
class SpliceRefreshCallback extends ImageLoadScrollListener<Object> {

    final StorySpliceListActivity activity;

    SpliceRefreshCallback(StorySpliceListActivity activity, boolean pauseOnScroll, boolean pauseOnFling, ImageLoader... loaders) {
        super(pauseOnScroll, pauseOnFling, loaders);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // isLoading is set here and cleared in SpliceListCallback, so repeated calls while a page
        // is in flight are ignored.
        if (!activity.isLoading) {
            activity.isLoading = true;
            activity.loadSpliceList(true);
        }
    }
}
