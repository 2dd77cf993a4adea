package com.lorvelix.story.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.common.widget.FragmentAdapter;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.NewLoginActivity;
import com.lorvelix.ui.fragment.LazyFragment;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

import java.util.HashSet;

/**
 * Three-tab story container: friends at index 0, hot at 1, new at 2, each a child page of the
 * ViewPager.
 */
public class StoryFragment extends LazyFragment {

    @AndroidView(R.id.viewpager_story)
    ViewPager viewPager;

    @AndroidView(R.id.tv_tab_friend)
    TextView tabFriend;

    @AndroidView(R.id.tv_tab_hot)
    TextView tabHot;

    @AndroidView(R.id.tv_tab_new)
    TextView tabNew;

    @AndroidView(R.id.layout_red_line)
    View redLine;

    private FragmentAdapter pagerAdapter;

    public boolean active = true;

    @AndroidView(R.id.image_friend_dot)
    private View friendDot;

    @AndroidView(R.id.image_notice)
    private View noticeView;

    @AndroidView(R.id.components_new_msg_layout)
    private View newMsgLayout;

    @AndroidView(R.id.components_new_msg_tv)
    private TextView newMsgText;


    @AndroidView(R.id.tv_find_buddy)
    TextView findBuddyText;

    @AndroidView(R.id.iv_find_buddy)
    ImageView findBuddyIcon;

    private View rootView;

    public static StoryFragment newInstance(boolean b) {
        StoryFragment newsFragment = new StoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", b);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and cleared in onDestroy.
        handler = new MessageHandler();
    }

    /**
     * Empty override; this fragment adds nothing to the saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outstate) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_story, null, false);
        setContentView(rootView);
        // Must run before initTabs and setupPages, which use the @AndroidView fields it fills.
        AndroidAutowire.autowireFragment(this, getClass(), rootView, getActivity());
        initTabs();
        setupPages();
    }

    private void setupPages() {
        // The order of addFragment fixes the page indexes 0, 1 and 2, which match each page's
        // homeType.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(StoryHomeFriendFragment.newInstance(false));
        pagerAdapter.addFragment(StoryHomeHotFragment.newInstance(false));
        pagerAdapter.addFragment(StoryHomeNewFragment.newInstance(false));
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive at once.
        viewPager.setOffscreenPageLimit(2);
        // Restores the last tab, defaulting to 1 (hot).
        int lastPos = PreferenceManager.getInstance().getInt("tab_story_last_pos", 1);
        viewPager.setCurrentItem(lastPos, false);

        // The page listener is attached below, after setCurrentItem, so the initial tab highlight
        // is set by hand here.
        tabFriend.setSelected(lastPos == 0);
        tabHot.setSelected(lastPos == 1);
        tabNew.setSelected(lastPos == 2);

        tabFriend.setOnClickListener(tabClickListener);
        tabHot.setOnClickListener(tabClickListener);
        tabNew.setOnClickListener(tabClickListener);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // 1dp gap between pages.
        viewPager.setPageMargin(DensityUtils.dip2px(getActivity(), 1.0f));
    }

    /**
     * Set by showHomeTab and cleared only once the friends page has actually been refreshed.
     */
    boolean pendingCoverRefresh;

    final void refreshCover() {
        // Does nothing unless a refresh is pending or the friend dot is showing. The flag is read
        // first: a refresh asked for before initView (a story sent as the main screen opens)
        // stays pending instead of reading the dot that does not exist yet.
        if ((!pendingCoverRefresh) && (!isFriendDotShown())) return;
        // Page 0 is the friends page. If the adapter is missing, the pending flag stays set.
        if (pagerAdapter != null && pagerAdapter.getItem(0) instanceof StoryCoverFragment) {
            StoryCoverFragment fragment = (StoryCoverFragment) pagerAdapter.getItem(0);
            pendingCoverRefresh = false;
            fragment.refreshStory(false);
            fragment.scrollToTop();
        }
    }

    /** A story was sent: the friends page reloads. */
    public void refresh() {
        pendingCoverRefresh = true;
        refreshCover();
    }

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Starts at 1, the same default as the saved tab position.
     */
    int currentTab = 1;

    private ViewPager.OnPageChangeListener pageChangeListener = new StoryPageChangeListener(this);

    private Handler handler;

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages are handled only while attached.
            if (isAdded()) {
                int what = msg.what;
                super.handleMessage(msg);
            }
        }
    }

    private void initTabs() {
        noticeView.setOnClickListener(actionClickListener);
        newMsgLayout.setOnClickListener(actionClickListener);
        findBuddyText.setOnClickListener(actionClickListener);
        findBuddyIcon.setOnClickListener(actionClickListener);
        // On the first visit the text label is shown and the flag is written, so every later visit
        // shows the icon instead.
        boolean hasClicked = PreferenceManager.getInstance().getBoolean("first_time_tab_story", false);
        if (!hasClicked) {
            PreferenceManager.getInstance().putBoolean("first_time_tab_story", true);
            findBuddyText.setVisibility(View.VISIBLE);
            findBuddyIcon.setVisibility(View.GONE);
        } else {
            findBuddyText.setVisibility(View.GONE);
            findBuddyIcon.setVisibility(View.VISIBLE);
        }
    }

    public int getCurrentPage() {
        // Returns 0 before the pager is wired.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public void refreshBadge() {
        if (isAdded()) {
            // Guests never see the unread badge.
            showBadge(!CurrentUserHolder.isGuest());
        }
    }

    private void showBadge(boolean visible) {
        if (visible) {
            int count = StoryMsgEngine.getInstance().getUnReadNotifyMsgCount();
            if (count > 0) {
                // Counts above 99 display as "99", e.g. 150 shows 99.
                if (count > 99) {
                    newMsgText.setText("99");
                } else {
                    newMsgText.setText(Integer.toString(count));
                }
                newMsgLayout.setVisibility(View.VISIBLE);
            } else {
                newMsgLayout.setVisibility(View.GONE);
            }
        } else {
            newMsgLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        Logger.log(TAG, "onResume");
        if (CurrentUserHolder.getCurUser() == null) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            this.startActivity(intent);
            getActivity().finish();
            // Skips the badge refresh because the activity is finishing.
            return;
        }
        refreshBadge();
    }

    public void showGuestLogin() {
        if (isAdded()) {
            new GuestLoginDialog(getActivity()).show();
        }
    }


    public void applyFilter(HashSet<String> hashSet) {
    }

    public void scrollToTop() {
    }

    public void onTabShow() {
    }

    public void refreshCurrentCover() {
        // Scrolls whichever page currentTab points to, if it is a cover page.
        if (isAdded()&&pagerAdapter!=null&&pagerAdapter.getItem(currentTab) instanceof StoryCoverFragment) {
            StoryCoverFragment storyCoverFragment = (StoryCoverFragment) pagerAdapter.getItem(currentTab);
            storyCoverFragment.scrollToTop();
        }
    }

    public void onTabHide() {
    }

    public void setShown(boolean shown) {
    }

    final void setFriendDotVisible(boolean visible) {
        if (visible) {
            ViewVisibilityUtils.show(friendDot);
        } else {
            ViewVisibilityUtils.hide(friendDot);
        }
    }

    /**
     * Reads friendDot, so it needs the views wired by initView.
     */
    private boolean isFriendDotShown() {
        return friendDot.getVisibility() == View.VISIBLE;
    }

    public void updateDot() {
        if (!isAdded()) {
            return;
        }
        // The dot is shown whenever the friends tab is not the current one.
        if (currentTab != 0) {  // not on friends tab
            setFriendDotVisible(true);
        } else {
            setFriendDotVisible(false);
        }
    }

    private void selectTab(int i) {
        if (isAdded() && viewPager != null) {
            viewPager.setCurrentItem(i);
        }
    }

    public void showHomeTab() {
        if (isAdded()) {
            // Set first so that refreshCover runs even when the dot is hidden.
            pendingCoverRefresh = true;
            refreshCover();
        }
        // Runs even when not attached; selectTab checks attachment itself.
        selectTab(0);
    }

    private View.OnClickListener actionClickListener = new StoryToolbarClickListener(this);
}
