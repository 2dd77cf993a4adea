/*
 * Shows the story discovery page as a four-column grid inside a pull-to-refresh layout. initView
 * builds the views and wires the refresh listener, refresh checker, touch blocker and item click
 * listener, which reach back into the package-visible fields and methods here. The grid is first
 * filled from cached discovery data when the view is created, then a network request is started
 * once the activity exists. loadData hands that request a callback object holding this fragment
 * and the force flag, and bindInfo applies discovery data to the adapter.
 */
package com.lorvelix.story.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryDiscoveryInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.activity.NewLoginActivity;
import com.lorvelix.ui.fragment.LazyFragment;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.ui.view.SendStoryShareLayout;
import com.lorvelix.utils.Logger;

public class StoryDiscoveryFragment extends LazyFragment {
    /**
     * Log tag shared with the helper classes in this package.
     */
    static final String TAG = StoryDiscoveryFragment.class.getSimpleName();

    /**
     * Copied from the discovery config whenever bindInfo gets non-null info; null until then.
     */
    public String channelIndexUrl;
    private long startTime;
    private SendStoryShareLayout shareLayout;
    /**
     * The adapter, grid and refresh layout are package-visible so the listener classes in this
     * package can reach them; all are null until initView runs.
     */
    StoryListAdapter adapter;
    RecyclerView recyclerView;
    QDPullToRefreshLayout refreshLayout;
    private View rootView;

    public static StoryDiscoveryFragment newInstance(boolean lazyLoad) {
        StoryDiscoveryFragment newsFragment = new StoryDiscoveryFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key the other story fragments use for their lazy-load flag.
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Start of the setup timing logged after the adapter is attached.
        startTime = System.currentTimeMillis();
        // Inflated with no parent; setContentView attaches the result to the fragment.
        rootView = inflater.inflate(R.layout.fragment_story_cover, null, false);
        setContentView(rootView);
        refreshLayout = (QDPullToRefreshLayout) rootView.findViewById(R.id.qd_refresh_layout);
        View headView = rootView.findViewById(R.id.head_view);
        refreshLayout.setHeaderView(headView);
        refreshLayout.setOnRefreshListener(new DiscoveryRefreshListener(this));
        refreshLayout.setViewEnableHandler(new DiscoveryRefreshChecker(this));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_story);
        // The touch listener returns the refreshing state, so touches are dropped while a refresh
        // runs.
        recyclerView.setOnTouchListener(new DiscoveryTouchListener(this));
        adapter = new StoryListAdapter(getActivity(), this);
        adapter.setPullToRefreshLayout(refreshLayout);
        // Item spacing is 5 dp converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new StoryListAdapter.SpacingItemDecoration(DensityUtils.dip2px(getActivity(), 5.0F),
                getContext()));
        adapter.setOnItemClickListener(new DiscoveryItemClickListener(this));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);
        long createTime = System.currentTimeMillis();
        Logger.log(TAG, ">>>>>> time:" + (createTime - startTime));
        // The share layout is looked up only once and kept for later calls.
        if (shareLayout == null) {
            shareLayout = (SendStoryShareLayout) rootView.findViewById(R.id.layout_story_share);
        }
    }


    /**
     * complete is the force-refresh flag; each call builds a fresh request object.
     */
    private void loadData(boolean complete) {
        Logger.log(TAG, "loadData:forceRefresh" + complete);
        StoryRequestData storyRequestData = new StoryRequestData();
        storyRequestData.getStoryDiscovery(new DiscoveryInfoCallback(this, complete));
    }

    /**
     * Null info leaves the fragment unchanged; non-null info must carry a config, which is read
     * without a null check.
     */
    void bindInfo(StoryDiscoveryInfo info) {
        if(info !=null){
            channelIndexUrl = info.config.channel_index_url;
            if (info.pageAreas != null && info.pageAreas.myStory != null) {
                int count = 0;
                if (!TextUtils.isEmpty(info.pageAreas.myStory.storynum)) {
                    try {
                        // A non-numeric storynum is caught here and count stays 0.
                        count = Integer.valueOf(info.pageAreas.myStory.storynum);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The adapter is null until initView has run, so the update is skipped before that.
            if(adapter !=null){
                adapter.updateDiscovery(info);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log(TAG,"onViewCreated");
        // Cached discovery data is bound right after view creation so the grid has content before
        // the network request started in onActivityCreated returns.
        StoryDiscoveryInfo info = ComponentCache.getInstance().loadObjectByKey("story_discovery_cache", StoryDiscoveryInfo.class);
        bindInfo(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        Logger.log(TAG, "onResume");
        // With no current user the login screen is started and the host activity finished, which
        // leaves the discovery page.
        if (CurrentUserHolder.getCurUser() == null) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            this.startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(TAG, "onActivityCreated");
        // The first load is not forced; a pull-to-refresh passes true instead.
        requestData(false);
    }

    public void scrollToTop() {
        // Skipped when the fragment is detached or the grid does not exist yet; posting runs the
        // scroll later on the grid's message queue.
        if (isAdded() && recyclerView != null) {
            recyclerView.post(new DiscoveryScrollToTopRunnable(this));
        }
    }

    public void requestData(boolean b) {
        // Only loads while attached, so a detached fragment starts no request.
        if (isAdded()) {
            loadData(b);
        }
    }

    public void refresh(boolean b) {
        // Same attached check as requestData; used by the pull-to-refresh listener with true.
        if (isAdded()) {
            loadData(b);
        }
    }

    private View.OnClickListener clickListener = new TitleBarClickListener(this);

}
