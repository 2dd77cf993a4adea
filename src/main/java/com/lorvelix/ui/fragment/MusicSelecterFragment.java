/*
 * Pages through the server's music list into a ListView whose header holds the column groups. load
 * records the page and sets loading before it sends the request; onScroll asks for the next page
 * only while hasMore is true and no request is running. Results come back through NetCallback and
 * are applied on the UI thread by separate runnables.
 */
package com.lorvelix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.MusicSelecterList;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.MusicSelecterAdapter;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.ui.refresh.RefreshListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's music, a page at a time: its columns (groups of music) over the list of songs.
 * Pulling down loads the first page again; scrolling to the end loads the next one.
 */
public class MusicSelecterFragment extends QDFragment implements RefreshListener, AbsListView.OnScrollListener, NetCallback<MusicSelecterList, String> {

    QDPullToRefreshLayout refreshLayout;
    ListView listView;
    LinearLayout groupLayout;
    View emptyView;
    ArrayList<MusicSelecterList.MusicList> musicList = new ArrayList<>();
    MusicSelecterAdapter adapter;
    List<View> groupViews = new ArrayList<>();
    /**
     * Set again by a pull refresh, so reaching the end of the list can load further pages.
     */
    boolean hasMore = true;
    /**
     * Blocks a second request while one is in flight; load sets it and onFailed clears it.
     */
    boolean loading;
    /**
     * Page of the latest request, starting at 1; the next scroll to the end asks for page + 1.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_music_selecter, container, false);
        refreshLayout = (QDPullToRefreshLayout) root.findViewById(R.id.qd_refresh_layout);
        listView = (ListView) root.findViewById(R.id.list);
        emptyView = root.findViewById(R.id.tv_empty);
        groupLayout = new LinearLayout(inflater.getContext());
        groupLayout.setOrientation(LinearLayout.VERTICAL);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(groupLayout);
        adapter = new MusicSelecterAdapter(getActivity(), musicList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The first page is requested as soon as the view exists, behind a progress dialog.
        showProgressDialog(R.string.music_edit_loading);
        load(1);
        return root;
    }

    /**
     * Uses the adapter, so it works only after onCreateView has run.
     */
    public void setSearchMode(boolean search) {
        adapter.setSearchMode(search);
        adapter.notifyDataSetChanged();
    }

    void load(int page) {
        loading = true;
        // Stored before the request, so the scroll check and the result see the same page.
        this.page = page;
        new StoryRequestData().getMusicList(String.valueOf(page), this);
    }

    @Override
    public void onRefresh() {
        // A refresh allows paging again and starts over from page 1.
        hasMore = true;
        load(1);
    }

    @Override
    public void onSuccess(MusicSelecterList result) {
        runOnUiThread(new MusicSelecterResultRunnable(this, result));
    }

    @Override
    public void onFailed(String error) {
        // Clearing the flag lets the next scroll to the end retry.
        loading = false;
        runOnUiThread(new MusicSelecterErrorRunnable(this, error));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header. With 10 first visible, 8 visible and 18 in all, 10 +
        // 8 >= 18, so page + 1 is requested.
        if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            load(page + 1);
        }
    }

    /**
     * Clears both together, so the header and the list of its views stay in step.
     */
    void clearGroupViews() {
        groupLayout.removeAllViews();
        groupViews.clear();
    }

    /**
     * Shows the columns of a page above the songs, each with its icon, name and intro.
     */
    static void showColumnGroups(MusicSelecterFragment fragment, List<MusicSelecterList.ColumnList> columns) {
        // Views are appended to whatever the header already holds; clearGroupViews empties it.
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        for (MusicSelecterList.ColumnList column : columns) {
            // Inflated against groupLayout only for its layout params, then added by hand.
            View item = inflater.inflate(R.layout.music_selecter_item, fragment.groupLayout, false);
            ((TextView) item.findViewById(R.id.music_selecter_item_title)).setText(column.name);
            ((TextView) item.findViewById(R.id.music_selecter_item_artist)).setText(column.intro);
            ImageLoader.getInstance().displayImage(column.icon, (ImageView) item.findViewById(R.id.music_selecter_item_image));
            fragment.groupLayout.addView(item);
            fragment.groupViews.add(item);
        }
    }
}
