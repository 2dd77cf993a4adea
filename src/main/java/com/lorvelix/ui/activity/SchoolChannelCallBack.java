/*
 * Applies one page of school channels to the entrance adapter when a request returns. Page type 1
 * is a refresh that replaces the list and resets currentPage to 1; any other type appends. A
 * non-empty list turns hasMoreData on, while an empty or null list turns it off, which stops
 * further load-more requests. When needComplete is set, the adapter's refresh is completed even if
 * the result was null.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.SchoolChannelInfo;
import com.lorvelix.utils.Logger;

class SchoolChannelCallBack extends UICallBack {
    final SchoolEntranceActivity activity;
    final int pageType;
    final boolean needComplete;

    SchoolChannelCallBack(final SchoolEntranceActivity activity, final int pageType, final boolean needComplete) {
        this.activity = activity;
        this.pageType = pageType;
        this.needComplete = needComplete;
    }

    @Override
    public void onUICallBack(final Object o) {
        // The callback object must be a SchoolChannelInfo or null; any other type fails the cast.
        this.handleChannelInfo((SchoolChannelInfo)o);
    }

    public void handleChannelInfo(final SchoolChannelInfo channelInfo) {
        Logger.debug(SchoolEntranceActivity.TAG, "onUICallBack >>> " + channelInfo);
        if (channelInfo != null && channelInfo != null) {
            switch (this.pageType) {
                default: {
                    if (channelInfo.list != null && !channelInfo.list.isEmpty()) {
                        activity.adapter.addMoreData(channelInfo);
                        activity.adapter.setHasMoreData(true);
                        // This break skips the setHasMoreData(false) below, so that line runs only
                        // for an empty or null list.
                        break;
                    }
                    activity.adapter.setHasMoreData(false);
                    break;
                }
                case 1: {
                    if (channelInfo.list != null && !channelInfo.list.isEmpty()) {
                        activity.adapter.update(channelInfo);
                        activity.adapter.setHasMoreData(true);
                    }
                    else {
                        activity.adapter.setHasMoreData(false);
                    }
                    // Reset so that the next load-more asks for page 2.
                    activity.currentPage = 1;
                    break;
                }
            }
        }
        if (needComplete) {
            activity.adapter.updateRefreshComplete();
        }
    }
}
