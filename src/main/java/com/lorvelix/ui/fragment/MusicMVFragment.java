/*
 * Lists the saved video groups in a ListView, rereading them from VideoGroupDAO on every resume
 * into a list that the adapter shares. onActivityCreated sets up the list view and adapter before
 * the first onResume fills them. Tapping a group stores it in VideoEditFlowManager and opens
 * MVVideoListActivity. A long press asks for confirmation through a dialog whose listeners receive
 * the pressed position. deleteGroup removes the group's file records and its database row. A
 * one-time layout pass places the empty view near the vertical centre.
 */
package com.lorvelix.ui.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.dao.FileInfoDAO;
import com.lorvelix.db.dao.VideoGroupDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.MVVideoListActivity;
import com.lorvelix.ui.adapter.VideoGroupAdapter;
import com.lorvelix.ui.controller.VideoEditFlowManager;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class MusicMVFragment extends QDFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private LinearLayout emptyView;
    private ListView listView;
    private VideoGroupAdapter adapter;
    /**
     * The adapter holds this same list, so clearing it or adding to it and then calling
     * notifyDataSetChanged updates the rows shown.
     */
    ArrayList<VideoGroup> videoGroups;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.music_mv,container,false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before reloading so that repeated resumes do not append duplicate groups.
        videoGroups.clear();
        loadGroups();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        initAdapter();
    }

    private void initListView() {
        listView = (ListView) getView().findViewById(R.id.music_mv_listview);
        emptyView = (LinearLayout) getView().findViewById(R.id.music_mv_emptyview);
        // Footer: a white spacer 60 dp high, added with isSelectable false so it cannot be
        // clicked.
        View view = new View(getContext());
        AbsListView.LayoutParams layoutParams1 = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 60F));
        view.setLayoutParams(layoutParams1);
        view.setBackgroundColor(Color.WHITE);
        listView.addFooterView(view, null, false);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Runs onGlobalLayout once the list has been measured, because the empty view's margin
        // depends on the measured heights.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void initAdapter() {
        videoGroups = new ArrayList<VideoGroup>();
        adapter = new VideoGroupAdapter(getContext(), videoGroups);
        listView.setAdapter(adapter);
    }

    private void loadGroups(){
        List<VideoGroup> groups = VideoGroupDAO.queryAll();
        videoGroups.addAll(groups);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The footer comes after all the group rows, so a clicked row's position is also its index
        // in videoGroups.
        VideoGroup videoGroup = videoGroups.get(position);
        VideoEditFlowManager.getInstance().setVideoGroup(videoGroup);
        VideoEditFlowManager.getInstance().navigateTo(getActivity(), MVVideoListActivity.class, null);
        NBSEventTraceEngine.onItemClickExit();
    }

    final void deleteGroup(VideoGroup videoGroup) {
        if (videoGroup != null) {
            // Removes the file records for both the video source and its thumbnail before deleting
            // the group row by rowid.
            FileInfoDAO.deleteByPath(videoGroup.source_path);
            FileInfoDAO.deleteByPath(videoGroup.thumb);
            VideoGroupDAO.deleteGroup(videoGroup.rowid);
            adapter.notifyDataSetChanged();
        }
    }

    Dialog confirmDialog;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The pressed position goes to the delete listener, which decides which group to remove
        // when the user confirms.
        confirmDialog = DialogUtils.generateDialog(getContext(), "是否要删除当前分组?", new MusicMVDeleteClickListener(this, position), new MusicMVDismissClickListener(this));
        confirmDialog.show();
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        // The top margin puts the empty view's centre 48 dp above the centre of the fragment. For
        // example, with a fragment height of 1000 px, an empty view height of 200 px and 48 dp
        // equal to 96 px, the margin is 500 − 100 − 96 = 304.
        params.setMargins(0, (int) (getView().getMeasuredHeight() / 2.0f - emptyView.getMeasuredHeight() / 2.0f - DensityUtils.dip2px(getContext(), 48)), 0, 0);
        System.out.println((int) (getView().getMeasuredHeight() / 2.0f - emptyView.getMeasuredHeight() / 2.0f - DensityUtils.dip2px(getContext(), 48)) + "   ");
        emptyView.setLayoutParams(params);
        // The listener is removed after its first call, so the margin is computed only once.
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
