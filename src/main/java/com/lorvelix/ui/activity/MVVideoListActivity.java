/*
 * Shows a grid of one video group's clips with a null slot first, and moves on through
 * VideoEditFlowManager. onCreate fills dataController with the group, edit flag, an empty path
 * selection and the clips queried by group rowid, then registers the group with the flow manager.
 * In edit mode a tap toggles a clip's path in selectedPaths through VideoPicker; otherwise it
 * opens a menu dialog. Next needs at least one selected path and goes to VideoPostActivity when
 * the group has a source path, else to MusicActivity; onDestroy removes the screen from the flow
 * manager.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.db.dao.VideoInfoDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.VideoListAdapter;
import com.lorvelix.ui.controller.MVVideoDataController;
import com.lorvelix.ui.controller.VideoEditFlowManager;
import com.lorvelix.ui.view.MVVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The clips recorded for one music video (a VideoGroup): the first tile shoots another clip, a
 * clip is picked for the post, and "next" goes on (to the post screen when the group has its
 * music, else to the music list) through VideoEditFlowManager.
 */
public class MVVideoListActivity extends QDActivity implements MVVideoView, AdapterView.OnItemClickListener, View.OnClickListener {

    MVVideoDataController dataController;
    VideoPicker videoPicker;
    Dialog menuDialog;
    GridView gridView;
    TextView titleView;
    TextView dateView;
    ImageView bgView;

    /**
     * Picks the clips that go into the post; source is the group's music.
     */
    class VideoPicker {
        /**
         * Copied from the group's source_path in loadVideos; null sends next to the music list.
         */
        String source;

        void select(VideoInfo info) {
            info.setSelected(!info.isSelected());
            if (info.isSelected()) {
                // The contains check keeps each path in selectedPaths at most once, so a later
                // remove clears it fully.
                if (!dataController.selectedPaths.contains(info.path)) {
                    dataController.selectedPaths.add(info.path);
                }
            } else {
                dataController.selectedPaths.remove(info.path);
            }
            // Any pick switches the adapter to delete mode and redraws all tiles.
            dataController.adapter.setDeleteMode(true);
            dataController.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_video_list);
        gridView = (GridView) findViewById(R.id.grid);
        titleView = (TextView) findViewById(R.id.tv_title);
        dateView = (TextView) findViewById(R.id.tv_date);
        bgView = (ImageView) findViewById(R.id.iv_bg);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        dataController = new MVVideoDataController(this, this);
        // The data extra has to be a VideoGroup; a missing one leaves group null and loadVideos
        // throws NullPointerException.
        dataController.group = (VideoGroup) getIntent().getSerializableExtra("data");
        dataController.editMode = getIntent().getBooleanExtra("edit", false);
        // The selection list is created before the adapter and the picker can read it.
        dataController.selectedPaths = new ArrayList<>();
        videoPicker = new VideoPicker();
        // loadVideos creates the adapter, so it must run before setAdapter below.
        loadVideos();
        VideoEditFlowManager.getInstance().setVideoGroup(dataController.group);
        gridView.setAdapter(dataController.adapter);
        gridView.setOnItemClickListener(this);
        titleView.setText(dataController.group.title);
        updateBg();
        updateDate();
    }

    private void loadVideos() {
        VideoGroup group = dataController.group;
        videoPicker.source = group.source_path;
        // Clips are queried by the group's rowid. The null slot inserted next shifts every clip up
        // by one, so the first clip sits at index 1, the index updateBg and updateDate read.
        dataController.videos = VideoInfoDAO.queryVideoInfo("groupId=?", new String[]{String.valueOf(group.rowid)});
        // The first tile is the shoot tile.
        dataController.videos.add(0, null);
        dataController.adapter = new VideoListAdapter(this, dataController.videos, dataController);
    }

    @Override
    public void updateBg() {
        String thumb = dataController.group.thumb;
        // Falls back to the first clip's thumbnail when the group has none and at least one clip
        // exists; size above 1 accounts for the null slot.
        if (thumb == null && dataController.videos.size() > 1) {
            thumb = dataController.videos.get(1).thumbPath;
        }
        if (thumb != null) {
            ImageLoader.getInstance().displayImage("file://" + thumb, bgView);
        } else {
            bgView.setImageDrawable(null);
        }
    }

    @Override
    public void updateDate() {
        // Uses the first clip's time, or the group's when there are no clips; 0 or less shows an
        // empty label. Example: a list of null and one clip uses that clip's update_time.
        long time = dataController.videos.size() > 1 ? dataController.videos.get(1).update_time : dataController.group.update_time;
        dateView.setText(time > 0 ? DateFormat.format("yyyy-MM-dd", time) : "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the null slot, so it opens the menu with no clip.
        if (position == 0) {
            showMenu(null);
            return;
        }
        // Ignores positions past the end of the list.
        if (position >= dataController.videos.size()) {
            return;
        }
        VideoInfo info = dataController.videos.get(position);
        if (dataController.editMode) {
            videoPicker.select(info);
        } else {
            showMenu(info);
        }
    }

    /**
     * The menu of the shoot tile (shoot, or take the newest clip) or of a clip (pick it).
     */
    void showMenu(VideoInfo info) {
        // A new dialog each time; menuDialog keeps the latest so onDestroy can dismiss it if it is
        // still showing.
        menuDialog = new Dialog(this);
        menuDialog.setContentView(R.layout.dialog_mv_video_menu);
        View shoot = menuDialog.findViewById(R.id.btn_shoot);
        View pick = menuDialog.findViewById(R.id.btn_select);
        // A null info is the shoot tile: shoot is always shown and pick only when a clip exists. A
        // clip tile hides shoot and picks that clip.
        if (info == null) {
            shoot.setOnClickListener(new VideoListItemClickListener(this));
            if (dataController.videos.size() > 1) {
                pick.setOnClickListener(new VideoListDefaultClickListener(this));
            } else {
                pick.setVisibility(View.GONE);
            }
        } else {
            shoot.setVisibility(View.GONE);
            pick.setOnClickListener(new VideoListSelectClickListener(this, info));
        }
        menuDialog.findViewById(R.id.btn_cancel).setOnClickListener(new VideoListDismissListener(this));
        menuDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                // Next only shows a hint until at least one clip is picked.
                if (dataController.selectedPaths.isEmpty()) {
                    showToast(getString(R.string.mv_select_video));
                    return;
                }
                if (videoPicker.source != null) {
                    VideoEditFlowManager.getInstance().navigateTo(this, VideoPostActivity.class, dataController);
                } else {
                    VideoEditFlowManager.getInstance().navigateTo(this, MusicActivity.class, dataController);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed only if still showing, so a closing screen leaves no dialog attached.
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        // Removes this screen from the flow manager's list before the activity is torn down.
        VideoEditFlowManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
