/*
 * Handles the load-more callback of the image-loading scroll listener by asking the cover fragment
 * for its next page of stories.
 */
package com.lorvelix.story.ui.fragment;

import com.lorvelix.ui.refresh.ImageLoadScrollListener;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

class CoverLoadMoreListener extends ImageLoadScrollListener<Object> {
    final StoryCoverFragment fragment;

    CoverLoadMoreListener(StoryCoverFragment story, boolean b, boolean b1, boolean b2, ImageLoader... imageLoaders) {
        // The three flags and the loaders go to the superclass unchanged.
        super(b, b1, b2, imageLoaders);
        fragment = story;
    }

    @Override
    public void onLoadMore() {
        Logger.log("WTEST", "onLoadMore");
        if (fragment.hasMore()) {
            Logger.log("WTEST", "onLoadMore hasMoreData");
            // Clearing the flag before loading keeps later callbacks from advancing the page again
            // until the flag is set back to true.
            fragment.setHasMore(false);
            fragment.page += 1;
            fragment.loadData(false, false);
        }
    }
}
