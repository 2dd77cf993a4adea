package com.lorvelix.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.common.utils.ComponentUtil;
import com.lorvelix.components.common.widget.ScrollerLayout;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.model.AppListCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.PlayListAdapter;

/**
 * The play page of the discovery tab: the component apps of the mod server (cached by
 * AppListCache) with their unread counts; a row opens its app through ComponentUtil.jump.
 */
public class PlayFragment extends LazyFragment {

    PlayListAdapter adapter;
    ListView listView;
    ScrollerLayout scrollerLayout;
    View headerView;
    /**
     * Sum of the unread counts of the listed apps, shown on the discovery tab.
     */
    int unreadTotal;
    /**
     * Set once the list has been drawn; a delayed scroll to the top clears it.
     */
    boolean viewReady;
    private PlayNotifyHandler notifyHandler;

    public static PlayFragment newInstance(boolean lazyLoad) {
        PlayFragment f = new PlayFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_BOOLEAN_LAZYLOAD, lazyLoad);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_play);
        scrollerLayout = (ScrollerLayout) findViewById(R.id.layout_scroll_play);
        listView = (ListView) findViewById(R.id.list_play);
        headerView = inflater.inflate(R.layout.play_list_header, listView, false);
        headerView.findViewById(R.id.layout_play_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the header is the face-test guide
                ComponentUtil.jump(getActivity(), "20000010");
            }
        });
        listView.addHeaderView(headerView, null, false);
        setHeaderVisible(false);
        adapter = new PlayListAdapter(getActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        scrollerLayout.setScrollStateProvider(new PlayScrollStateProvider(this));
        notifyHandler = new PlayNotifyHandler(this);
        DriftMsgEngine.getInstance().registerObserver(notifyHandler);
        AppListCache.getInstance().requestAppList(new PlayAppListCallBack(this));
        viewReady = true;
    }

    @Override
    public void onDestroy() {
        if (notifyHandler != null) {
            DriftMsgEngine.getInstance().unRegisterObserver(notifyHandler);
        }
        super.onDestroy();
    }

    public void setHeaderVisible(boolean visible) {
        if (headerView != null) {
            headerView.findViewById(R.id.layout_play_header).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds up the unread counts of the listed apps and shows the total on the discovery tab.
     */
    void refreshUnreadCounts() {
        unreadTotal = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            AppListResult.ComAppInfo appInfo = adapter.getApp(i);
            unreadTotal += appInfo.notifyCount;
        }
        updateMainBadge(this, unreadTotal);
    }

    static void updateMainBadge(PlayFragment fragment, int count) {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof DiscoveryFragment) {
            ((DiscoveryFragment) parent).setUnreadPlayCount(count);
        }
    }

    public void scrollToTopDelayed() {
        if (listView != null && viewReady) {
            listView.postDelayed(new PlayScrollTopRunnable(this), 300);
        }
    }

    /**
     * Fetches the app list again and goes back to the top of it.
     */
    public void refreshListLater() {
        if (listView != null) {
            AppListCache.getInstance().requestAppList(new PlayAppListCallBack(this));
            listView.post(new PlayScrollRunnable(this));
        }
    }
}
