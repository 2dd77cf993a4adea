/*
 * Base fragment for the story home grids, where homeType picks friends (0), hot (1) or new (2) and
 * subclasses supply the adapter and span count. onCreate reads the type, derives a per-type cache
 * key and registers a Handler with the protocol handlers and StoryMsgEngine, and onDestroy
 * unregisters it. initView builds the pull-to-refresh layout and grid RecyclerView, onViewCreated
 * shows the cached first page, and onActivityCreated starts a fresh load. loadData picks a
 * cursor-based request for friends and new, or a page-number request for hot, and the callbacks
 * hand results to onStoryListLoaded, which replaces or appends items, caches first pages, updates
 * hasMore and ends the refresh. setUserVisibleHint starts or stops the animated images in the
 * visible rows.
 */
package com.lorvelix.story.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryHomeList;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.adapter.StoryAdapter;
import com.lorvelix.story.ui.adapter.StoryHomeHotAdapter;
import com.lorvelix.story.ui.adapter.StoryNewAdapter;
import com.lorvelix.ui.fragment.LazyFragment;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.ui.view.SendStoryShareLayout;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.StoryImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class StoryCoverFragment extends LazyFragment {
    protected WeakReference<StoryCoverFragment> fragmentRef;
    /**
     * Returns this fragment; a fresh WeakReference is stored in fragmentRef on every call.
     */
    protected StoryCoverFragment ref() {
        fragmentRef = new WeakReference<>(this);
        return (fragmentRef != null) ? fragmentRef.get() : null;
    }

    static final String TAG = StoryCoverFragment.class.getSimpleName();
    /**
     * 故事总布局
     */
    private View rootView;

    /**
     * 下拉刷新布局
     */
    QDPullToRefreshLayout refreshLayout;
    /**
     * 故事分享布局
     */
    private SendStoryShareLayout shareLayout;

    /**
     * 列表
     */
    protected RecyclerView recyclerView;

    /**
    * 空列表
    */
    private View emptyView;

    private Handler handler;

    /**
     * 适配器
     */
    protected StoryAdapter adapter;

    /**
     * 首页数据类型（0 朋友，1 热门，2 云动）
     */
    int homeType = 2;
    /**
     * Recomputed in onCreate, so each type caches separately, e.g. homeType 1 uses
     * "story_cover_cache_1".
     */
    private String cacheKey = "story_cover_cache_2";
    /**
     * 请求页数
     */
    int page = 1;

    private long startTime;



    private List<StoryUserInfo> userList = new ArrayList<StoryUserInfo>();
    private int loadedCount = 0;

    private ImageHelper imageHelper = ImageHelper.getInstance();
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 是否为第一次执行onResume方法
     */
    public boolean firstResume = true;

    private String selectedStoryId = null;

    /**
     * 有没有更多
     */
    private boolean hasMore = true;

    private View.OnClickListener onClickListener = new CoverClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate on the main thread, so its messages are handled on that thread's
        // looper.
        handler = new CoverHandler();
        ProtocolHandlers.getInstance().roomQrHandler.registerObserver(handler);
        ProtocolHandlers.getInstance().reconnectHandler.registerObserver(handler);
        // Subscribes to notification 535, the only code CoverHandler reacts to.
        StoryMsgEngine.getInstance().registNotify(535, handler);
        ProtocolHandlers.getInstance().sessionHandler.registerObserver(handler);

        if (getArguments() != null) {
            // Falls back to type 2 when the argument is absent.
            homeType = getArguments().getInt("key.story.home.type", 2);
        }
        // Must follow the read above so the key matches the final homeType.
        cacheKey = "story_cover_cache_" + homeType;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with endTime below to log how long view setup took.
        startTime = System.currentTimeMillis();
        rootView = inflater.inflate(R.layout.fragment_story_cover,null,false);
        setContentView(rootView);

        refreshLayout = (QDPullToRefreshLayout)rootView.findViewById(R.id.qd_refresh_layout);
        View headView = rootView.findViewById(R.id.head_view);
        refreshLayout.setHeaderView(headView);
        refreshLayout.setOnRefreshListener(new CoverRefreshListener(this));
        refreshLayout.setViewEnableHandler(new CoverRefreshChecker(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_story);
        // The third flag is false only for the friend fragment subclass.
        recyclerView.setOnScrollListener(new CoverLoadMoreListener(this, true, true, this instanceof StoryHomeFriendFragment ? false : true, imageHelper, imageLoader));
        recyclerView.setOnTouchListener(new CoverTouchListener(this));
        // The adapter must exist before the click listener is set on it and before it is attached
        // below.
        adapter = createAdapter();
        // 5dp is converted to pixels; the decoration also takes homeType to choose its column
        // pattern.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtils.dip2px(getActivity(), 5.0F), homeType));
        adapter.setItemClickListener(new CoverItemClickListener(this));

        // The decoration's column math expects two columns for type 0 and three for type 2, so
        // getSpanCount should agree.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), getSpanCount());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);

        long endTime = System.currentTimeMillis();
        Logger.log(TAG, ">>>>>> time:" + (endTime - startTime));

        if (shareLayout == null) {
            shareLayout = (SendStoryShareLayout) rootView.findViewById(R.id.layout_story_share);
        }

        emptyView = rootView.findViewById(R.id.emptyview_friend);
        // Starts hidden; only updateEmptyView, and only for the friend type, shows it.
        ViewVisibilityUtils.hide(emptyView);
    }

    /**
     * old true means reload from the start, false means fetch the next page.
     */
    void loadData(boolean showProgress, boolean old) {
        Logger.log(TAG, "loadData >>> " + homeType);
        switch (homeType) {
            case 2: //云动
                loadStoryList(old, showProgress);
                break;
            case 1: //热门
                // For hot, a refresh asks for page 1 and otherwise the stored page number is used.
                int page = old ? 1 : this.page;
                loadHotStory(page, showProgress);
                break;
            case 0: //朋友
                loadStoryList(old, showProgress);
                break;
            default:
                break;
        }
    }

    /**
     * 获取朋友、云动列表
     *
     * @param old          是否为下拉刷新（true为刷新）
     * @param showProgress 加载完成后是否结束下拉刷新
     */
    private void loadStoryList(boolean old, boolean showProgress) {
        // A null pageId requests the first page; a next-page load uses the last item's storyId as
        // the cursor.
        String pageId = null;
        if (!old) {
            if (adapter != null && !adapter.getItems().isEmpty()) {
                pageId = adapter.getItems().get(adapter.getItems().size() - 1).storyId;
            }

            // With nothing loaded yet there is no cursor, so the load is treated as a refresh,
            // e.g. an empty adapter turns old into true and the result replaces the list and is
            // cached.
            old = TextUtils.isEmpty(pageId);
        }

        switch (homeType) {
            case 2:// 云动
                new StoryRequestData().getHomeNewStory(pageId, new HotListCallback(this, old, showProgress));
                break;
            case 0:// 朋友
                new StoryRequestData().getHomeFriendStory(pageId, new FriendListCallback(this, old, showProgress));
                break;
        }
    }

    /**
     * 获取热门列表
     *
     * @param pageIndex 当前页数
     */
    private void loadHotStory(final int pageIndex, boolean showProgress) {
        Logger.log(TAG, "loadData:page:" + pageIndex);
        // Passed to the callback so page 1 replaces the list and later pages append.
        boolean firstPage = pageIndex == 1;
        new StoryRequestData().getHomeHotStory(pageIndex, new NewListCallback(this, firstPage, showProgress));
    }

    /**
     * 更新列表UI
     *
     * @param list       列表数据
     * @param firstPage  是否为第一页
     * @param itemChange 是否结束下拉刷新
     */
    final void onStoryListLoaded(final boolean firstPage, StoryHomeList list, boolean itemChange) {
        // Callbacks can arrive after the fragment is detached; then nothing is touched, including
        // the refresh indicator.
        if (!isAdded()) {
            return;
        }
        // A null response leaves hasMore unchanged and only the refresh may be finished.
        if (list != null) {
            if (list.list != null) {
                if (firstPage) {
                    // A first page resets the page counter and is cached under this type's key for
                    // onViewCreated to show next time.
                    page = 1;
                    ComponentCache.getInstance()
                            .saveObjectByKey(cacheKey, list);

                    refreshAdapterData(list);

                    // An empty first page stops further paging.
                    if (list.list == null || list.list.isEmpty()) {
                        setHasMore(false);
                    } else {
                        setHasMore(true);
                    }
                } else {
                    // A next page that is non-empty is appended and keeps paging on; an empty one
                    // stops it.
                    if (list.list != null && (!list.list.isEmpty())) {
                        adapter.appendItems(list.list);
                        setHasMore(true);
                    } else {
                        setHasMore(false);
                    }
                }
            } else {
                setHasMore(false);
            }
        }

        // The refresh indicator is finished only when the caller asked for it.
        if (itemChange) {
            refreshLayout.finishRefresh();
        }
    }


    final boolean hasMore() {
        return hasMore;
    }

    /**
     * False after a missing or empty page, true after a non-empty one.
     */
    void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 更新Adapter
     *
     * @param storyHomeList
     */
    private void refreshAdapterData(final StoryHomeList storyHomeList) {
        // The cached value may be null, and the adapter is null before initView, so both are
        // checked.
        if (storyHomeList != null && adapter != null &&
                storyHomeList.list != null) {
            adapter.setItems(storyHomeList.list);
            updateEmptyView(storyHomeList.list);
        }
    }

    protected void updateEmptyView(final List<StoryInfo> list) {
        // The empty view applies only to the friends feed.
        if (list == null || homeType != 0) {
            return;
        }
        if (list.isEmpty()) {
            ViewVisibilityUtils.show(emptyView);
        } else {
            ViewVisibilityUtils.hide(emptyView);
        }
    }

    protected abstract int getSpanCount();


    public void tryRefresh() {
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log(TAG, "onViewCreated");
        // Shows the cached first page right away; onActivityCreated then requests fresh data that
        // replaces it.
        refreshAdapterData(ComponentCache.getInstance().loadObjectByKey(cacheKey, StoryHomeList.class));
    }

    @Override
    public void onDestroy() {
        // Mirrors the registrations in onCreate so the singletons stop holding this fragment's
        // handler.
        ProtocolHandlers.getInstance().roomQrHandler.unRegisterObserver(handler);
        ProtocolHandlers.getInstance().reconnectHandler.unRegisterObserver(handler);
        StoryMsgEngine.getInstance().unRegistAllNotify(handler);
        ProtocolHandlers.getInstance().sessionHandler.unRegisterObserver(handler);
        handler = null;

        super.onDestroy();
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        Logger.log(TAG, "onResume");
        tryRefresh();
        // Cleared on the first lazy resume so later resumes can be told apart.
        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(TAG, "onActivityCreated");
        // Loads the first page without finishing the pull-to-refresh indicator.
        refreshStory(false);
    }

    abstract protected StoryAdapter createAdapter();

    public void showGuestLoginDialog() {
        if (!isAdded()) {
            return;
        }
        new GuestLoginDialog(getActivity()).show();
    }

    public void scrollToTop() {
        if (!isAdded() || recyclerView == null) {
            return;
        }
        // Posted so the scroll runs after any pending layout of the list.
        recyclerView.post(new ScrollToTopRunnable(this));
    }


    public void refreshStory(boolean showProgress) {
        Logger.log(TAG, "refreshStory >>> " + showProgress);
        if (!isAdded()) {
            return;
        }
        // Always passes old as true, so this reloads from the first page.
        loadData(showProgress,true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before initView has created the list.
        if (recyclerView != null) {
            if (isVisibleToUser) {
                Logger.log(TAG, "User Visible:" + recyclerView.getChildCount());
            } else {
                Logger.log(TAG, "User GONE:" + recyclerView.getChildCount());

            }
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View itemvView = recyclerView.getChildAt(i);
                // Only rows whose adapter stored its holder under this tag are handled; rows
                // without one are skipped.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) itemvView.getTag(R.id.tag_adapter_viewholder);

                SimpleDraweeView imageView = null;
                if (holder != null) {
                    if (holder instanceof StoryHomeHotAdapter.HotViewHolder) {
                        imageView = ((StoryHomeHotAdapter.HotViewHolder) holder).image;
                    } else if (holder instanceof StoryHomeHotAdapter.NewViewHolder) {
                        imageView = ((StoryHomeHotAdapter.NewViewHolder) holder).image;
                    } else if (holder instanceof StoryNewAdapter.NotificationStoryHolder) {
                        imageView = ((StoryNewAdapter.NotificationStoryHolder) holder).image;
                    } else if (holder instanceof StoryAdapter.ItemViewHolder) {
                        imageView = ((StoryAdapter.ItemViewHolder) holder).storyImage;
                    } else if (holder instanceof StoryHomeHotAdapter.HeaderViewHolder) {
                        // Header rows toggle their three images directly with visibility, without
                        // the per-position check used below.
                        StoryImageUtil.setPlaying(((StoryHomeHotAdapter.HeaderViewHolder) holder).leftImage, isVisibleToUser);
                        StoryImageUtil.setPlaying(((StoryHomeHotAdapter.HeaderViewHolder) holder).rightTopImage, isVisibleToUser);
                        StoryImageUtil.setPlaying(((StoryHomeHotAdapter.HeaderViewHolder) holder).rightBottomImage, isVisibleToUser);
                        continue;
                    }
                } else {
                    continue;
                }

                // When hidden every image stops; when visible, shouldPlay decides by the row's
                // index among the currently attached children.
                boolean playing = isVisibleToUser;
                if (isVisibleToUser) {
                    playing = isVisibleToUser && StoryImageUtil.shouldPlay(recyclerView.getChildCount(), i, 2);
                }
                StoryImageUtil.setPlaying(imageView, playing);
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * Adds spacing by adapter position: type 0 is two columns, type 2 is three columns, and type 1
     * has an unspaced item at position 0, two columns for positions 1 to 6 and three columns from
     * 7 on.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int layoutType;

        public SpacingItemDecoration(int margin, int layoutType) {
            space = margin;
            this.layoutType = layoutType;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // During removal this can be -1, and in Java -1 % 2 is -1, so such a view falls into
            // the default branches.
            int p = parent.getChildAdapterPosition(view);

            if (layoutType == 0) {
                switch (p % 2) {
                    case 0:
                        // Two columns: even positions get the right half-gap and odd ones the
                        // left, e.g. space 15 gives 7 pixels each.
                        outRect.right = space / 2;
                        break;
                    default:
                        outRect.left = space / 2;
                        break;
                }
            } else if (layoutType == 2) {
                // With space 15, rows get 3 pixels on top and inner edges 1 pixel each, by integer
                // division.
                outRect.top = space / 5;
                switch (p % 3) {
                    case 0:
                        outRect.right = space / 10;
                        break;
                    case 1:
                        outRect.left = space / 10;
                        outRect.right = space / 10;
                        break;
                    default:
                        outRect.left = space / 10;
                        break;
                }
            } else if (layoutType == 1 && p != 0) {
                if (p >= 1 && p <= 6) {
                    outRect.top = space / 5;
                    switch ((p - 1) % 2) {
                        case 0:
                            outRect.right = space / 10;
                            break;
                        case 1:
                            outRect.left = space / 10;
                            break;
                    }
                } else {
                    outRect.top = space / 5;
                    // Positions are shifted by 7 so the three-column pattern starts at the left
                    // column, e.g. p 8 gives 1, the middle column with both side gaps.
                    switch ((p - 7) % 3) {
                        case 0:
                            outRect.right = space / 10;
                            break;
                        case 1:
                            outRect.left = space / 10;
                            outRect.right = space / 10;
                            break;
                        default:
                            outRect.left = space / 10;
                            break;
                    }
                }

            }
        }


    }

    /**
     * Drops messages once the fragment is no longer added; for code 535 it only logs.
     */
    private class CoverHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case 535:
                    Logger.log("WTEST", "N_FLAG_NEW_SNAPSHOT");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }


}
