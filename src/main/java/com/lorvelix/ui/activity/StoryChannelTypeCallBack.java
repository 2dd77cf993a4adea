/*
 * Receives the story channel list for StoryChannelTypeActivity. The progress dialog is dismissed
 * first in both branches. A null result shows an error toast. Otherwise, when allSchoolSwitch is
 * 1, it reveals the all-school section with an intro text taken from the cached app list, and it
 * hands the reformatted channel list to the adapter.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.common.utils.ComponentUtil;
import com.lorvelix.components.story.model.net.data.ChannelListInfo;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.model.AppListCache;
import android.text.TextUtils;

class StoryChannelTypeCallBack extends UICallBack {
    final StoryChannelTypeActivity activity;

    StoryChannelTypeCallBack(StoryChannelTypeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onUICallBack(Object result) {
        showChannelList((ChannelListInfo) result);
    }

    public void showChannelList(ChannelListInfo result) {
        activity.dismissProgressDialog();
        if (null != result) {
            if (result.allSchoolSwitch == 1) {
                activity.allSchoolLayout.setVisibility(View.VISIBLE);
                // Every cached app entry whose native app index is 1 and whose intro is non-empty
                // overwrites introStr, so the last such entry wins. With no match, or no cached
                // list, the intro text is cleared.
                String introStr = "";
                if (AppListCache.getInstance().loadCachedList() != null && AppListCache.getInstance().loadCachedList().list != null) {
                    for (AppListResult.ComAppInfo info : AppListCache.getInstance().loadCachedList().list) {
                        if (ComponentUtil.getNativeAppIndex(info) == 1 && !TextUtils.isEmpty(info.intro)) {
                            introStr = info.intro;
                        }
                    }
                }
                activity.introText.setText(introStr);
            }
            // Counts are reformatted in place before the adapter sees the list. A null list
            // leaves the screen without channels.
            if (result.list != null) {
                for (StoryChannel storyChannel : result.list) {
                    storyChannel.storynum = activity.formatCount(storyChannel.storynum);
                    storyChannel.viewnum = activity.formatCount(storyChannel.viewnum);
                }
            }

            activity.channelAdapter.setList(result.list);
        } else {
            activity.showToast("获取数据失败，请检查网络连接");
        }
    }
}
