/*
 * Pages one user's stories for a profile screen and reports to one StoryProfileListener.
 * loadStories asks for the page after the last held story id. ProfileStoryCallBack clears the list
 * on a refresh and passes the page to onIndexLoaded, which appends it and notifies the listener.
 * The loading and hasMore flags gate paging: hasMoreStories asks for the next page only when
 * neither blocks it. On one's own profile a cached first page can be shown before the network
 * answers. User details load separately through UserInfoCallBack.
 */
package com.lorvelix.ui.controller;

import android.app.Activity;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryProfileIndex;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.UserManager;
import com.lorvelix.ui.activity.StoryFinalPagerActivity;
import com.lorvelix.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class StoryProfileManager {
    /**
     * Set true before every request and cleared only by a page with a list or by
     * setLoadingMore(false). This keeps duplicate page requests out.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    private String profileUserId;
    boolean isSelfProfile;
    StoryProfileListener listener;
    private Activity activity;
    List<StoryInfo> stories = new ArrayList<>();

    public StoryProfileManager(Activity activity, String profileUserId, boolean isSelfProfile) {
        this.profileUserId = profileUserId;
        this.isSelfProfile = isSelfProfile;
        this.activity = activity;
    }

    public void loadStories(boolean isRefresh) {
        loading = true;
        String lastId = null;
        if (!isRefresh) {
            // An empty list gives null, the same as a refresh. Example: with stories a, b and c
            // held, lastId is c's id.
            lastId = (stories != null && stories.size() > 0) ? stories.get(stories.size() - 1).storyId : null;
        }
        new StoryRequestData().getProfileStory(profileUserId, lastId, new ProfileStoryCallBack(this, isRefresh));
    }

    void onIndexLoaded(StoryProfileIndex index) {
        // An empty page ends paging. A null list also leaves loading true, so hasMoreStories asks
        // for nothing until setLoadingMore(false).
        hasMore = index.list != null && !index.list.isEmpty();
        if (index.list != null) {
            stories.addAll(index.list);
            loading = false;
        } else {
            loading = true;
        }
        if (listener != null) {
            // The whole accumulated list is passed, not just the new page.
            listener.onStoriesLoaded(stories, false);
        }
    }

    public void removeStory(String storyId) {
        if (stories != null) {
            // The scan starts from the end and stops at the first match, so only one entry is
            // removed. storyId must not be null.
            for (int i = stories.size() - 1; i >= 0; i--)
                if (storyId.equals(stories.get(i).storyId)) {
                    Logger.debug("WTEST", "removeData:storyId>>>" + storyId);
                    stories.remove(i);
                    return;
                }
        }
    }

    public void loadUserInfo() {
        UserManager.getInstance().getUser(profileUserId, 1, new UserInfoCallBack(this));
    }

    public void loadCachedStories() {
        if (isSelfProfile) {
            // The cached page goes straight to the listener and never into stories, so stories
            // stays empty until the network page arrives.
            StoryProfileIndex index = ComponentCache.getInstance().loadObjectByKey("pro_my_story_cache", StoryProfileIndex.class);
            if (index != null && index.list != null) {
                if (listener != null) {
                    listener.onCountsChanged(index.gooNum, index.allowView);
                    listener.onStoriesLoaded(index.list, true);
                }
            }
        }
    }

    public void openStory(int position) {
        // The ArrayList cast relies on stories being the list created with the field, which is
        // never reassigned here.
        if (stories != null && stories.size() > position)
            StoryFinalPagerActivity.start(activity, (ArrayList<StoryInfo>)stories, position, profileUserId, 1005);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Whether the last page held stories; if so and nothing is loading, the next page is requested.
     */
    public boolean hasMoreStories() {
        // This getter also has a side effect: it starts the next page request when allowed.
        if (hasMore && !loading) {
            loadStories(false);
        }
        return hasMore;
    }

    /**
     * False stops the paging state so a later scroll may ask again.
     */
    public void setLoadingMore(boolean loadingMore) {
        loading = loadingMore;
    }

    public void setListener(StoryProfileListener listener) {
        this.listener = listener;
    }

    public interface StoryProfileListener {
        void onUserLoaded(UserInfo user);

        void onStoriesLoaded(List<StoryInfo> stories, boolean fromCache);
        void onCountsChanged(int goodNum, int viewNum);
    }
}
