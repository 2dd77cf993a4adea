/*
 * Scroll listener for MeFragment's story list. It passes the load and pause flags and the image
 * loaders to ImageLoadScrollListener, and on load-more it calls loadStories(false) on the data
 * controller.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.ui.refresh.ImageLoadScrollListener;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

class MeLoadMoreListener extends ImageLoadScrollListener<Object> {
    final MeFragment fragment;

    MeLoadMoreListener(MeFragment fragment, boolean load, boolean pause, ImageLoader... imageLoaders) {
        super(load, pause, imageLoaders);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        Logger.debug("WTEST", "onLoadMore");
        // Nothing is started while a load is in progress, so repeated load-more callbacks during
        // one fetch don't start overlapping loads.
        if (!fragment.dataController.isLoading()) {
            fragment.dataController.loadStories(false);
        }
    }

    @Override
    public void onScrollPositions(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
