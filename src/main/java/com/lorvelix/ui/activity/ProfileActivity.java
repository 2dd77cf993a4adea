/*
 * Builds a user's profile page from its launch extras, then fills it as StoryProfileManager
 * reports back through the three listener methods. onCreate decides isSelf by comparing the jid
 * with the current user, shows the avatar and nick from the extras at once, starts a background
 * blacklist query and calls ContentView.refresh, which asks the manager for the user info and the
 * first page of stories. onUserLoaded binds the header and blurs the avatar behind it,
 * onStoriesLoaded ends the loading state and replaces the grid's stories, and onCountsChanged
 * feeds the header score and the StoryPolicy view permission. onDestroy clears the manager's
 * listener, so the manager holds no reference to a finished screen.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.adapter.ProStoryAdapter;
import com.lorvelix.ui.controller.ProfileHeaderController;
import com.lorvelix.ui.controller.ProfileMenuController;
import com.lorvelix.ui.controller.StoryProfileManager;
import com.lorvelix.ui.fragment.MeFragment;
import com.lorvelix.ui.view.NativBarLayout;
import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * Another user's profile (or one's own, opened from a story): the header with relation actions
 * (and one's own avatar change) over the user's avatar blurred, the menu (blacklist, delete,
 * remark, complain) and the user's stories in a grid under the story tab.
 * Extras: "jid", "profile.avatar", "nick".
 */
public class ProfileActivity extends QDActivity implements View.OnClickListener, StoryProfileManager.StoryProfileListener {

    String jid;
    String avatar;
    UserInfo user;
    /**
     * Decided once in onCreate; it hides the menu button and keeps StoryPolicy from ever locking
     * the stories.
     */
    boolean isSelf;
    int currentTab;
    boolean loadingMore;

    ProfileHeaderController header;
    /**
     * Owns the menu opened by the right-hand button and receives the loaded user when it opens.
     */
    ProfileMenuController blacklistState;
    StoryProfileManager storyList;
    /**
     * Starts with allowView 1, so stories count as open until onCountsChanged reports otherwise.
     */
    StoryPolicy storyPolicy = new StoryPolicy();
    ContentView contentView = new ContentView();
    ProStoryAdapter adapter;
    RecyclerView recyclerView;
    View loadingView;
    View headerView;
    /**
     * Shows the refreshing state a second after the list comes to rest (see ProfileRefreshHandler).
     */
    Runnable context = new ProfileLoadingRunnable(this);

    public static void start(Context context, String jid, String avatar) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("profile.avatar", avatar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jid = getIntent().getStringExtra("jid");
        avatar = getIntent().getStringExtra("profile.avatar");
        // With no logged-in user the page is never treated as one's own.
        isSelf = CurrentUserHolder.getCurUser() != null && TextUtils.equals(jid, CurrentUserHolder.getCurUser().jid);
        setContentView(R.layout.activity_profile);

        findViewById(R.id.iv_left).setOnClickListener(this);
        View menuButton = findViewById(R.id.iv_right);
        menuButton.setOnClickListener(this);
        // Hiding the button on one's own page means onClick's menu branch only runs for other
        // users.
        menuButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        loadingView = findViewById(R.id.pb_pro_loading);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_pro);
        // Three stories per row, with 5 dp of spacing converted to pixels for the screen's
        // density.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new MeFragment.SpacingItemDecoration(DensityUtils.dip2px(this, 5)));

        // The header is inflated without a parent; it is handed to the adapter rather than added
        // to this layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_pro_info_header, null);
        header = new ProfileHeaderController(this, headerView, findViewById(R.id.layout_pro_action), isSelf);
        // The avatar and nick from the extras show at once, before the user info arrives; empty
        // extras leave the header as inflated.
        if (!TextUtils.isEmpty(avatar)) {
            header.loadAvatar(avatar, false);
        }
        String nick = getIntent().getStringExtra("nick");
        if (!TextUtils.isEmpty(nick)) {
            header.setNick(nick);
        }
        blacklistState = new ProfileMenuController(this, menuButton);
        adapter = new ProStoryAdapter(this, headerView);
        adapter.setItemClickListener(new ProfileItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ProfileRefreshHandler(this, true, true, ImageLoader.getInstance()));

        NativBarLayout tabs = (NativBarLayout) findViewById(R.id.layout_pro_tabs);
        tabs.setOnNatiBarChangeListener(new NativeBarChangeListener(this));
        tabs.select(currentTab);

        storyList = new StoryProfileManager(this, jid, isSelf);
        storyList.setListener(this);
        // The blacklist query runs off the UI thread through BackgroundTask, alongside the refresh
        // started next.
        new BackgroundTask() {
            @Override
            protected void run() {
                new BlacklistQueryRunnable(ProfileActivity.this).run();
            }
        }.start();
        // The first load: turns the loading indicator on and requests the user info and the first
        // story page.
        contentView.refresh();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the manager keeps no listener pointing at this
        // screen.
        storyList.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole switch; no branch returns early, so the
        // exit is always reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // user stays null until onUserLoaded gets a result, so the menu can open before
                // the user is known.
                blacklistState.showMenu(user);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Your own profile's avatar change: the album's pick (10001) is cropped (10003), then sent;
     * once the server has it the page reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: a cancelled pick or crop arrives with no data or no path and
        // is ignored here.
        String path = data == null ? null : data.getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (requestCode == 10001) {
            // The picked image goes to UGCSelectActivity in mode 13 for cropping, and its result
            // returns here under 10003.
            startActivityForResult(new Intent(this, UGCSelectActivity.class).putExtra("path", path).putExtra("mode", 13), 10003);
        } else if (requestCode == 10003) {
            // The cropped image shows in the header before the upload is answered.
            header.loadAvatar(path, true);
            UserManager.getInstance().updateAvatarUrl(path, new ProfileResponseCallback(this));
        }
    }

    @Override
    public void onUserLoaded(UserInfo userInfo) {
        // A null result only shows a toast; the header keeps what the extras gave it.
        if (userInfo != null) {
            user = userInfo;
            header.bindUser(userInfo);
            adapter.setHeaderView(headerView);
            showBlurredAvatar(userInfo.avatar);
        } else {
            showToast(R.string.getinfo_failed);
        }
    }

    @Override
    public void onStoriesLoaded(List<StoryInfo> stories, boolean fromCache) {
        // Cached and network results are treated alike: each ends the loading indicator and
        // replaces the whole list.
        contentView.setRefreshing(false);
        adapter.replaceStories(stories);
    }

    @Override
    public void onCountsChanged(int goodNum, int viewNum) {
        header.setScore(goodNum);
        // viewNum becomes allowView; 0 locks the stories for every viewer except the owner.
        storyPolicy.allowView = viewNum;
    }

    /** The user's avatar, blurred, behind the header. */
    void showBlurredAvatar(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        // The image is loaded without a target view; the finished, blurred bitmap becomes the
        // header's background, and an empty URL loads nothing.
        DisplayImageOptions blur = new DisplayImageOptions.Builder().postProcessor(new BlurBitmapProcessor(this)).build();
        ImageLoader.getInstance().loadImage(ImageUrlBuilder.buildUrl(avatarUrl, true, "avatar"), blur, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                headerView.setBackground(new BitmapDrawable(getResources(), loadedImage));
            }
        });
    }

    public void showTip(int stringId) {
        showToast(stringId);
    }

    public void showLoading(int stringId) {
        showProgressDialog(stringId);
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void updateDisplayName(String name) {
        header.setNick(name);
    }

    /**
     * The add button in its waiting state: the request is out and the other side has not answered.
     */
    public void onWaitingBuddyClick() {
        showTip(R.string.add_buddy_wait_tip);
    }

    /**
     * Whether the user's stories are shut to the viewer (allowView 0 from the story index).
     */
    class StoryPolicy {
        int allowView = 1;

        boolean isStoryLocked() {
            // Own stories are never locked; for others only allowView 0 locks, so a value of 1 or
            // any other number leaves them open.
            return !isSelf && allowView == 0;
        }
    }

    /**
     * The page content: the story tab, the tips over it and its refreshing state.
     */
    class ContentView {
        void setTabSelected(boolean selected) {
            // INVISIBLE rather than GONE keeps the grid's space in the layout while another tab is
            // shown.
            recyclerView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        void showTip(int titleId, int contentId, boolean self) {
            header.showProDialog(titleId, contentId, self);
        }

        void setRefreshing(boolean refreshing) {
            loadingView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }

        void refresh() {
            // The indicator is turned off only in onStoriesLoaded, so it stays up until a story
            // result arrives.
            setRefreshing(true);
            storyList.loadUserInfo();
            // The adapter is marked before the first page is requested, so the mark is in place
            // when that page comes back.
            adapter.setPendingReload();
            storyList.loadStories(true);
        }
    }
}
