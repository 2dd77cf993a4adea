/*
 * Loads the next page of school channels when the scroll listener reports the end of the list, but
 * only while the adapter says more data exists.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.net.data.SchoolChannelInfo;
import com.lorvelix.ui.refresh.ImageLoadScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

class SchoolEntranceRefreshLoader extends ImageLoadScrollListener<SchoolChannelInfo> {
    final SchoolEntranceActivity activity;

    SchoolEntranceRefreshLoader(final SchoolEntranceActivity activity, final boolean pauseOnScroll, final boolean pauseOnFling, final ImageLoader... imageLoaders) {
        super(pauseOnScroll, pauseOnFling, imageLoaders);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.adapter.hasMoreData()) {
            // Cleared before the request so that repeated end-of-list events can't start a second
            // load; SchoolChannelCallBack sets it back to true only if the page has items. From
            // page 1 this asks for page 2, without completing a refresh.
            activity.adapter.setHasMoreData(false);
            activity.currentPage++;
            SchoolEntranceActivity.loadSchoolChannels(activity, activity.currentPage, false);
        }
    }
}
