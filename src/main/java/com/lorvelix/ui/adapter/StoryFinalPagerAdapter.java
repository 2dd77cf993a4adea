/*
 * Serves the viewer's pages from an in-memory story list that can be replaced, appended to or
 * prepended to, each change refreshing the pager. getItem picks a fragment factory per story in a
 * fixed order: the notice's story first, then the signed-in user's own stories, then everyone
 * else's. The notice is set separately and applies to pages built after it is set.
 */
package com.lorvelix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.activity.StoryFinalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the story viewer, one StoryFinalFragment per story. A notice opens its story with
 * the notice attached; one's own stories play singly; other users' stories page on to the
 * author's later ones.
 */
public class StoryFinalPagerAdapter extends FragmentStatePagerAdapter {

    private final byte pageState;
    private final List<StoryInfo> stories = new ArrayList<>();
    private StoryUserInfo userInfo;
    private StoryNotifyMsg notifyMsg;
    private BaseNotifyMsg baseNotifyMsg;

    public StoryFinalPagerAdapter(FragmentManager fm, byte pageState) {
        super(fm);
        this.pageState = pageState;
    }

    public void setUserInfo(StoryUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setNotifyMsg(StoryNotifyMsg notifyMsg, BaseNotifyMsg baseNotifyMsg) {
        this.notifyMsg = notifyMsg;
        this.baseNotifyMsg = baseNotifyMsg;
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not reach the pager.
     */
    public void setStories(List<StoryInfo> list) {
        stories.clear();
        stories.addAll(list);
        notifyDataSetChanged();
    }

    public void appendStories(List<StoryInfo> list) {
        stories.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Prepending shifts every existing page to the right. Example: two stories put in front move
     * the story that was at page 0 to page 2.
     */
    public void prependStories(List<StoryInfo> list) {
        stories.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy, and changes made through it need
     * notifyDataSetChanged.
     */
    public List<StoryInfo> getStories() {
        return stories;
    }

    @Override
    public Fragment getItem(int position) {
        StoryInfo story = stories.get(position);
        // The notice check comes first, so a notice about one's own story still opens in notice
        // form.
        if (notifyMsg != null && story.equals(notifyMsg.storyInfo)) {
            return StoryFinalFragment.newInstanceForNotify(story, notifyMsg, baseNotifyMsg);
        }
        // Compares the signed-in user's jid with the story's. With nobody signed in, every story
        // that is not the notice's falls through to the last form.
        if (CurrentUserHolder.getCurUser() != null && CurrentUserHolder.getCurUser().jid.equals(story.jid)) {
            return StoryFinalFragment.newInstanceTypeOne(story);
        }
        return StoryFinalFragment.newInstanceModeTen(story);
    }

    @Override
    public int getCount() {
        return stories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages move when stories are put in front, so every page is placed again.
        return PagerAdapter.POSITION_NONE;
    }
}
