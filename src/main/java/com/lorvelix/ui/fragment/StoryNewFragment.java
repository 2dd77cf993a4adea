/*
 * Shows a story grid in a six-column RecyclerView, with pull-to-refresh, a notification badge and
 * a share panel. Page 1 of a story index is fetched over the network by loadData and applied
 * through applyIndex. applyIndex also runs once on an index read from a local cache when the view
 * is created. Locally sent snapshots from StoryMsgEngine are merged at the front of the adapter's
 * own item list, matched by snapshot rowid. Worker threads hand results back through
 * messageHandler, so list edits happen on the main thread. The flags loadPending, needReload,
 * needLoadOnResume and firstResume decide on each lazy resume whether snapshots and notify counts
 * are loaded again.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.utils.DensityUtils;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryIndexV3Info;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.QDHttpResponse;
import com.lorvelix.network.http.RequestListener;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.LoginActivity;
import com.lorvelix.ui.refresh.RefreshListener;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.GuestLoginDialog;
import android.widget.AdapterView;
import com.lorvelix.ui.view.SendStoryShareLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class StoryNewFragment extends LazyFragment {

    static final String TAG = StoryNewFragment.class.getSimpleName();
    /**
     * Set at the start of initView so the debug log at its end reports how long inflating and
     * wiring the views took.
     */
    private long startTime;
    /**
     * Created in onCreate and set to null in onDestroy. Worker threads copy it into a local before
     * use, so a destroyed fragment receives no posts.
     */
    private Handler messageHandler;

    /**
     * The lazyLoad flag is only stored in the arguments under "intent_boolean_lazyLoad"; this
     * class never reads it back.
     */
    public static StoryNewFragment newInstance(boolean lazyLoad) {
        StoryNewFragment fragment = new StoryNewFragment();
        final Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;
    int page = 1;
    RecyclerView recyclerView;
    QDPullToRefreshLayout refreshLayout;
    com.lorvelix.story.ui.adapter.StoryNewAdapter adapter;
    ArrayList<StoryInfo> stories = new ArrayList<StoryInfo>();
    private ArrayList<StoryInfo> cachedStories = new ArrayList<StoryInfo>();
    List<StoryUserInfo> userInfos = new ArrayList<StoryUserInfo>();
    int pendingCount = 0;
    List<StoryInfo> pendingStories = new ArrayList<StoryInfo>();
    private SendStoryShareLayout shareLayout;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private View newMsgLayout;
    private TextView newMsgText;
    private TextView notifyButton;

    /**
     * Set to true when page 1 fails for a guest. When needReload is handled, tryLoadOnResume loads
     * snapshots only while this is true.
     */
    public boolean loadPending = true;
    public boolean needReload = true;
    /**
     * Starts true and is set true again by an OK result for request code 0 and by reloadOnLogin.
     * It makes the next tryLoadOnResume load snapshots unconditionally.
     */
    public boolean needLoadOnResume = true;
    /**
     * Ensures the notify-count update thread is started by onResumeLazy only on the first resume.
     */
    public boolean firstResume = true;

    /**
     * Reset to null each time loadMySnapshots starts.
     */
    String cursor = null;
    /**
     * Taken from the config of every index passed to applyIndex, whether cached or fetched.
     */
    public String channelIndexUrl;
    Dialog buddyMenuDialog = null;

    /**
     * Only read and written through isActive and setActive.
     */
    private boolean active = true;

    @Override
    public void initView(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        // The layout is inflated without a parent and handed to setContentView. initTitleBar below
        // searches rootView, so it must run after this assignment.
        rootView = inflater.inflate(R.layout.fragment_new_story, null, false);
        setContentView(rootView);
        // initTitleBar also assigns notifyButton, which updateNotifyBadge uses later.
        initTitleBar();
        //new message tips
        newMsgLayout = rootView.findViewById(R.id.components_new_msg_layout);
        newMsgLayout.setOnClickListener(clickListener);
        newMsgText = (TextView) rootView.findViewById(R.id.components_new_msg_tv);
        //pull refresh
        refreshLayout = (QDPullToRefreshLayout) rootView.findViewById(R.id.qd_refresh_layout);
        View headView = rootView.findViewById(R.id.head_view);
        refreshLayout.setHeaderView(headView);
        // A pull reloads page 1. loadData's callback calls finishRefresh on success and on
        // failure, but only while the fragment is added.
        refreshLayout.setOnRefreshListener(
                new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadFirstPage(true);
                    }
                }
        );
        // Pulls are allowed only when the content is a RecyclerView scrolled to its top; any other
        // content view never starts a refresh.
        refreshLayout.setViewEnableHandler(new QDPullToRefreshLayout.RefreshChecker() {
            @Override
            public boolean checkCanDoRefresh(View content) {
                if (content instanceof RecyclerView) {
                    return com.lorvelix.utils.ScrollUtils.isAtTop((RecyclerView) content);
                }
                return false;
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_story);
        recyclerView.setOnScrollListener(new com.lorvelix.ui.refresh.ImageLoadScrollListener<StoryInfo>(true, true, imageLoader) {
            // The hide and show callbacks do nothing here.
            protected void onHide() {
            }

            protected void onShow() {
            }

        });

        // A touch-down anywhere in the list closes a visible share panel. Returning false still
        // lets the list scroll and deliver item clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (shareLayout != null && shareLayout.getVisibility() == View.VISIBLE) {
                        shareLayout.showOrHideView(false);
                    }
                }
                return false;
            }
        });
        // The adapter receives this fragment as well as the activity.
        adapter = new com.lorvelix.story.ui.adapter.StoryNewAdapter(getActivity(), this);
        adapter.setRefreshLayout(refreshLayout);
        // Item spacing is 5 dp, converted to pixels by DensityUtils for the current device.
        recyclerView.addItemDecoration(new com.lorvelix.story.ui.adapter.StoryNewAdapter.SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 5), getContext()));

        adapter.setOnItemClickListener(new com.lorvelix.story.ui.adapter.StoryNewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                // Item taps only act for guests, who get the login dialog; for signed-in users
                // nothing happens here.
                if (CurrentUserHolder.isGuest()) {
                    showGuestLogin();
                }
            }

        });

        adapter.setOnBuddyLongClickListener(new com.lorvelix.story.ui.adapter.StoryNewAdapter.OnBuddyLongClickListener() {
            @Override
            public void onBuddyLongClick(int position, StoryUserInfo storyUserInfo) {
                showBuddyMenu(position, storyUserInfo);
            }
        });
        // Six spans per row. No SpanSizeLookup is set in this method.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);

        long endTime = System.currentTimeMillis();
        Logger.d(TAG, ">>>>>> time:" + (endTime - startTime));

        // The share panel is looked up only while the field is still null. The touch listener,
        // MessageHandler and setShareSnapshot all use this reference.
        if (shareLayout == null) {
            shareLayout = (SendStoryShareLayout) rootView.findViewById(R.id.layout_story_share);
        }


    }

    //----------title----------
    private View rightStoryButtonView;
    private TextView myStoryButton;

    /**
     * Hides the back arrow, puts the notification button on the left and sets up two right-hand
     * buttons, only one of which is shown at a time.
     */
    private void initTitleBar() {
        View titlebarview = rootView.findViewById(R.id.title_bar);
        titlebarview.setBackgroundColor(getResources().getColor(com.lorvelix.R.color.white));

        // A click on the bar itself reaches the default branch of clickListener, so it only has an
        // effect for guests, who are shown the login dialog.
        titlebarview.setOnClickListener(clickListener);
        View iv_back = rootView.findViewById(R.id.actionbar_back);
        iv_back.setVisibility(View.GONE);
        TextView tv_title = (TextView) rootView.findViewById(R.id.actionbar_title);
        tv_title.setTextColor(getResources().getColor(R.color.story_purple));
        tv_title.setText(R.string.main_tab_story);

        notifyButton = (TextView) rootView.findViewById(R.id.left_tv_btn);
        notifyButton.setVisibility(View.VISIBLE);
        notifyButton.setText(R.string.notification);
        notifyButton.setTextColor(getResources().getColor(R.color.story_purple));
        notifyButton.setOnClickListener(clickListener);

        myStoryButton = (TextView) rootView.findViewById(R.id.right_tv_btn);
        myStoryButton.setVisibility(View.VISIBLE);
        myStoryButton.setText(R.string.story_my);
        myStoryButton.setTextColor(getResources().getColor(R.color.story_purple));
        myStoryButton.setOnClickListener(clickListener);

        rightStoryButtonView = rootView.findViewById(R.id.right_btn_story);
        rightStoryButtonView.setOnClickListener(clickListener);

        // MessageHandler calls this again for message 4184 when the guest state may have changed.
        switchStoryButtons(CurrentUserHolder.isGuest());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is registered with three ProtocolHandlers observers and with StoryMsgEngine
        // for code 535. onDestroy removes all four registrations.
        messageHandler = new MessageHandler();
        ProtocolHandlers.getInstance().roomQrHandler.registerObserver(messageHandler);
        ProtocolHandlers.getInstance().reconnectHandler.registerObserver(messageHandler);
        StoryMsgEngine.getInstance().registNotify(535, messageHandler);
        ProtocolHandlers.getInstance().sessionHandler.registerObserver(messageHandler);
    }

    /**
     * Guests see rightStoryButtonView and signed-in users see myStoryButton, never both.
     */
    private void switchStoryButtons(boolean isGuest) {
        if (isGuest) {
            ViewVisibilityUtils.show(rightStoryButtonView);
            ViewVisibilityUtils.hide(myStoryButton);
        } else {
            ViewVisibilityUtils.hide(rightStoryButtonView);
            ViewVisibilityUtils.show(myStoryButton);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(TAG, "onViewCreated");
        // 从缓存读取数据
        StoryIndexV3Info indexV3Info = com.lorvelix.common.anim.ComponentCache.getInstance().loadObjectByKey("story_index_cache_v3", StoryIndexV3Info.class);
        // applyIndex ignores null, so an empty cache leaves the adapter untouched until the
        // network load in onActivityCreated succeeds.
        applyIndex(indexV3Info);
    }


    @Override
    public void onDestroy() {
        // Unregistering comes before the field is nulled, so no source can deliver a message to a
        // handler that has been dropped.
        ProtocolHandlers.getInstance().roomQrHandler.unRegisterObserver(messageHandler);
        ProtocolHandlers.getInstance().reconnectHandler.unRegisterObserver(messageHandler);
        StoryMsgEngine.getInstance().unRegistAllNotify(messageHandler);
        ProtocolHandlers.getInstance().sessionHandler.unRegisterObserver(messageHandler);
        messageHandler = null;
        super.onDestroy();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        Logger.d(TAG, "onResume");
        // Without a current user the login screen opens and the host activity finishes; no loading
        // is done.
        if (CurrentUserHolder.getCurUser() == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else {
            refreshNotifyState();
            if (firstResume) {
                firstResume = false;
                requestStoryList();
            }
            // Runs on every resume; its flags decide whether any work is done.
            tryLoadOnResume();
        }
    }

    private void showBuddyMenu(int position, final StoryUserInfo storyUserInfo) {
        // The display name is built before the isAdded check, so storyUserInfo.userInfo must be
        // non-null.
        String username = CommonUtil.getDisplayName(storyUserInfo.userInfo.jid, storyUserInfo.userInfo.nickname, false);
        if (isAdded()) {
            List<String> items = Arrays.asList(getResources().getStringArray(R.array.story_buddy_menus_arr));
            buddyMenuDialog = DialogUtils.generateListDialog(getActivity(), items, username,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                            // Any non-negative menu index reloads page 1 with clear set; the
                            // entries are not told apart.
                            if (which >= 0) {
                                loadData(1, true);
                            }
                        }
                    });
            buddyMenuDialog.show();
        }
    }


    final void requestStoryList() {
        // While a refresh thread runs, further calls are ignored. The flag is cleared by that
        // thread once updateNotifyCount returns.
        if (!requesting) {
            requesting = true;
            new Thread() {
                @Override
                public void run() {
                    StoryMsgEngine.getInstance().updateNotifyCount();
                    requesting = false;
                }
            }.start();
        }
    }

    boolean requesting = false;
    boolean snapshotRequesting = false;

    /**
     * The cursor and both reload flags are reset on the calling thread before the worker starts. A
     * resume that happens during the fetch therefore schedules no second load.
     */
    private void loadMySnapshots() {
        if (!snapshotRequesting) {
            snapshotRequesting = true;
            cursor = null;
            loadPending = false;
            needReload = false;
            new Thread() {
                @Override
                public void run() {
                    final List<StoryInfo> snapshots = StoryMsgEngine.getInstance().getPendingSnapshots();
                    // Copying the field first means an onDestroy between the check and the post
                    // cannot cause a null dereference.
                    Handler handler = messageHandler;
                    // A null or empty result posts nothing and leaves the current items as they
                    // are.
                    if (handler != null && snapshots != null && !snapshots.isEmpty()) {
                        // the list is changed on the main thread only
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                addSnapshots(true, snapshots);
                            }
                        });
                    }
                    // Cleared once the merge is scheduled, which can be before addSnapshots has
                    // actually run.
                    snapshotRequesting = false;
                }
            }.start();
        }
    }

    /**
     * The network page and the local snapshot fetch run independently, so either may finish first.
     */
    public void reloadWithSnapshots(boolean clear) {
        if (isAdded()) {
            loadData(1, clear);
            loadMySnapshots();
        }
    }

    /**
     * Built in onCreate on the main thread, so this handler and the runnables posted to it run on
     * the main looper. Messages arriving while the fragment is detached are dropped.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                // Code 535 is the one registered with StoryMsgEngine; it reloads the pending
                // snapshots.
                case 535:
                    Logger.d("WTEST", "N_FLAG_NEW_SNAPSHOT");
                    loadMySnapshots();
                    break;
                // obj carries a Snapshot, and only snapshots flagged is_send_story are handled.
                // Send step 6 puts the snapshot's own StoryInfo in place of its placeholder.
                // Otherwise a sending snapshot gets a placeholder with local file URIs, and any
                // other snapshot gets a bare placeholder. Every path first removes an earlier
                // placeholder with the same rowid, through addSnapshot.
                case 4162: {
                    Snapshot snapshot = (Snapshot) msg.obj;
                    if (snapshot != null && snapshot.is_send_story) {
                        // This item is flagged as not a snapshot and added with insert false, so
                        // it is added only if the list does not already contain it.
                        if (snapshot.send_step == 6) {
                            Logger.d("WTEST", "\u6210\u529f");
                            StoryInfo storyInfo = snapshot.storyInfo;
                            if (storyInfo != null) {
                                storyInfo.isSnapShot = false;
                                storyInfo.snapshot = snapshot;
                                addSnapshot(false, storyInfo);
                            }
                            break;
                        }
                        Logger.d("WTEST", "\u5c1a\u672a\u6210\u529f");
                        if (snapshot.is_sending) {
                            Logger.d("WTEST", "\u53d1\u9001\u4e2d");
                            StoryInfo storyInfo = new StoryInfo();
                            storyInfo.isSnapShot = true;
                            storyInfo.snapshot = snapshot;
                            // Only types 0 and 1 are copied; any other value leaves the StoryInfo
                            // default.
                            if (snapshot.type == 0) {
                                storyInfo.type = 0;
                            } else if (snapshot.type == 1) {
                                storyInfo.type = 1;
                            }
                            storyInfo.localThumbPath = "file://" + snapshot.local_thumbnail_path;
                            storyInfo.localResPath = "file://" + snapshot.local_res_path;
                            addSnapshot(true, storyInfo);
                            break;
                        }
                        Logger.d("WTEST", "\u53d1\u9001\u5931\u8d25");
                        // The bare placeholder carries the snapshot but no local paths.
                        StoryInfo storyInfo = new StoryInfo();
                        storyInfo.isSnapShot = true;
                        storyInfo.snapshot = snapshot;
                        addSnapshot(true, storyInfo);
                    }
                    break;
                }
                // obj carries a story id. If the share panel shows that story it is closed. The
                // last matching list item, searching from the end, is removed, and the early
                // return then skips super.handleMessage.
                case 4182: {
                    String storyId = (String) msg.obj;
                    if (!TextUtils.isEmpty(storyId) && isAdded()) {
                        if (shareLayout != null && shareLayout.getStoryInfo() != null
                                && storyId.equals(shareLayout.getStoryInfo().storyId)) {
                            shareLayout.showOrHideView(false);
                        }
                        if (adapter != null) {
                            for (int i = adapter.getItems().size() - 1; i >= 0; i--) {
                                if (adapter.getItems().get(i) != null
                                        && storyId.equals(adapter.getItems().get(i).storyId)) {
                                    adapter.getItems().remove(i);
                                    refreshAdapter();
                                    return;
                                }
                            }
                        }
                    }
                    break;
                }
                // Re-evaluates which right-hand title button is shown for the current guest state.
                case 4184:
                    switchStoryButtons(CurrentUserHolder.isGuest());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Removes at most one snapshot placeholder whose rowid matches, searching from the end. The
     * new item is then put at index 0 when insert is true or when the list does not contain it by
     * equals. Example: [A (placeholder, rowid 7), B] plus a sending item with rowid 7 gives [new,
     * B]. storyInfo.snapshot must be non-null.
     */
    private void addSnapshot(boolean insert, StoryInfo storyInfo) {
        if (adapter != null) {
            List<StoryInfo> infos = adapter.getItems();
            long rowId = storyInfo.snapshot.rowid;
            for (int i = (infos.size() - 1); i >= 0; i--) {
                if (infos.get(i).isSnapShot && infos.get(i).snapshot != null) {
                    if (infos.get(i).snapshot.rowid == rowId) {
                        infos.remove(i);
                        break;
                    }
                }
            }
            if (insert || !infos.contains(storyInfo)) {
                infos.add(0, storyInfo);
            }
        }
        refreshAdapter();
    }

    /**
     * Each input goes through the same rowid removal, but kept items are collected and inserted
     * together at the front in input order: inputs [S1, S2] give [S1, S2, ...]. Two inputs sharing
     * a rowid both stay, because neither is in the list until the final addAll.
     */
    private void addSnapshots(boolean clear, List<StoryInfo> insetInfos) {
        if (adapter != null) {
            Logger.d("WTEST", "infos.size:" + insetInfos.size());
            List<StoryInfo> tempInfos = new ArrayList<>();
            for (StoryInfo storyInfo : insetInfos) {
                List<StoryInfo> infos = adapter.getItems();
                long rowId = storyInfo.snapshot.rowid;
                for (int i = (infos.size() - 1); i >= 0; i--) {
                    if (infos.get(i).isSnapShot && infos.get(i).snapshot != null) {
                        if (infos.get(i).snapshot.rowid == rowId) {
                            infos.remove(i);
                            break;
                        }
                    }
                }
                if (clear || !infos.contains(storyInfo)) {
                    tempInfos.add(storyInfo);
                }
            }
            adapter.getItems().addAll(0, tempInfos);
        }
        refreshAdapter();
    }

    /**
     * Guests always get the plain notification button; signed-in users get the badge check.
     */
    public void refreshNotifyState() {
        if (isAdded()) {
            updateNotifyBadge(!CurrentUserHolder.isGuest());
        }
    }

    /**
     * Any click by a missing or guest user opens guest login and stops there. For signed-in users
     * only the notification button and the badge layout refresh the badge; other ids do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CurrentUserHolder.getCurUser() == null || CurrentUserHolder.isGuest()) {
                showGuestLogin();
                return;
            }
            switch (v.getId()) {
                case R.id.left_tv_btn:
                case R.id.components_new_msg_layout:
                    refreshNotifyState();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The badge and the notification button are never visible together. Counts above 99 show as
     * 99: 150 shows "99", and 5 shows "5".
     */
    private void updateNotifyBadge(boolean visible) {
        if (visible) {
            int newCount = StoryMsgEngine.getInstance().getUnReadNotifyMsgCount();
            if (newCount > 0) {
                newMsgText.setText(newCount > 99 ? "99" : Integer.toString(newCount));
                newMsgLayout.setVisibility(View.VISIBLE);
                notifyButton.setVisibility(View.GONE);
            } else {
                newMsgLayout.setVisibility(View.GONE);
                notifyButton.setVisibility(View.VISIBLE);
            }
        } else {
            newMsgLayout.setVisibility(View.GONE);
            notifyButton.setVisibility(View.VISIBLE);
        }
    }

    final boolean isActive() {
        return active;
    }

    final void setActive(boolean active) {
        this.active = active;
    }

    // Intentionally empty.
    final void onStoryListChanged() {
    }

    /**
     * The first network load runs here, after onViewCreated has shown the cached index.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d(TAG, "onActivityCreated");
        loadFirstPage(false);
    }

    /**
     * Only an OK result for request code 0 marks needLoadOnResume, so the next resume reloads
     * snapshots.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult:" + requestCode + ":" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                needLoadOnResume = true;
            }
        }
    }

    public void showGuestLogin() {
        if (isAdded()) {
            GuestLoginDialog dialog = new GuestLoginDialog(getActivity());
            dialog.show();
        }
    }

    /**
     * Hands the ids to the adapter and redraws the selection. clearSelection only redraws and does
     * not change the ids.
     */
    public void setSelectedIds(HashSet<String> ids) {
        if (adapter != null) {
            adapter.setSelectedIds(ids);
            adapter.updateSelection();
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.updateSelection();
        }
    }

    public void refreshAdapterData() {
        if (adapter != null) {
            adapter.refreshData();
        }
    }

    public void scrollToTop() {
        if (isAdded() && recyclerView != null) {
            // Posting defers the scroll until after any pending layout pass of the list.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            });
        }
    }

    public void loadFirstPage(boolean refresh) {
        if (isAdded()) {
            loadData(1, refresh);
        }
    }

    /**
     * Forces a snapshot load and a notify-count refresh once a user has signed in.
     */
    public void reloadOnLogin() {
        if (isAdded()) {
            needLoadOnResume = true;
            tryLoadOnResume();
            requestStoryList();
        }
    }

    /**
     * Acts only for signed-in non-guests. needLoadOnResume wins: snapshots load and all three
     * flags clear. Otherwise, when needReload is set, snapshots load only if loadPending is set,
     * and then both flags clear.
     */
    private void tryLoadOnResume() {
        if (CurrentUserHolder.getCurUser() != null && !CurrentUserHolder.isGuest()) {
            if (needLoadOnResume) {
                needLoadOnResume = false;
                loadMySnapshots();
                loadPending = false;
                needReload = false;
            } else if (needReload) {
                if (loadPending) {
                    loadMySnapshots();
                    loadPending = false;
                }
                needReload = false;
            }
        }
    }

    /**
     * Only a page-1 response is applied. On success the adapter is cleared and filled from the new
     * index; on failure a guest gets loadPending. A reply that arrives while the fragment is
     * detached is ignored entirely, including finishRefresh.
     */
    private void loadData(final int page, final boolean needClearCache) {
        Logger.d(TAG, "loadData:page:" + page);
        new StoryRequestData().getStoryIndexV3(page, new RequestListener<StoryIndexV3Info>() {
            @Override
            public void socialResponse(StoryIndexV3Info data, QDHttpResponse response) {
                if (isAdded()) {
                    if (response.isSucess() && data != null) {
                        if (page == 1) {
                            adapter.clearItems();
                            applyIndex(data);
                        }
                    } else {
                        if (page == 1) {
                            if (CurrentUserHolder.isGuest()) {
                                loadPending = true;
                            }
                        }
                    }
                    refreshLayout.finishRefresh();
                }
            }

        });

    }

    /**
     * indexV3Info.config must be non-null. A storynum that does not parse only prints a stack
     * trace.
     */
    private void applyIndex(StoryIndexV3Info indexV3Info) {
        if (indexV3Info != null) {
            channelIndexUrl = indexV3Info.config.channel_index_url;
            if (indexV3Info.pageAreas != null && indexV3Info.pageAreas.myStory != null
                    && !TextUtils.isEmpty(indexV3Info.pageAreas.myStory.storynum)) {
                try {
                    // the parsed count itself is not used
                    Integer.valueOf(indexV3Info.pageAreas.myStory.storynum).intValue();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (adapter != null) {
                adapter.setIndexInfo(indexV3Info);
            }
        }
    }

    /**
     * When showing, the panel is made visible before its snapshot is set.
     */
    public void setShareSnapshot(boolean show, Snapshot snapshot) {
        if (isAdded()) {
            if (show) {
                shareLayout.showOrHideView(true);
                shareLayout.setSnapShot(snapshot);
            } else {
                shareLayout.showOrHideView(false);
            }
        }
    }

    /**
     * Items are edited directly in the adapter's own list without fine-grained notifications, so a
     * full notifyDataSetChanged is issued after each edit.
     */
    private void refreshAdapter() {
        if (isAdded() && adapter != null) {
            if (adapter.isGuideShown()) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
