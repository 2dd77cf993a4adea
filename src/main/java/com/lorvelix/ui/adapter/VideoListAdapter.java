/*
 * Shows a list of recorded videos whose thumbnails are loaded from local files. A null entry at
 * position 0 is drawn as a play placeholder instead of a video. Tapping a row's delete button
 * opens a confirmation dialog; its listeners read controller and deleteDialog from this adapter.
 * setDeleteMode only stores a flag, and rows switch to showing selection checks the next time they
 * are bound.
 */
package com.lorvelix.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.VideoDeleteCallback;
import com.lorvelix.ui.view.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    private ArrayList<VideoInfo> videos;
    /**
     * When true, rows hide the delete button and mark selected videos with a check icon.
     */
    private boolean deleteMode;
    /**
     * Receives the deleteVideo call from VideoDeleteConfirmClickListener.
     */
    VideoDeleteCallback controller;
    /**
     * Replaced on every delete tap, so each confirm or cancel acts on the newest dialog.
     */
    Dialog deleteDialog;

    public VideoListAdapter(Context context, ArrayList<VideoInfo> videos, VideoDeleteCallback controller) {
        this.context = context;
        this.videos = videos;
        this.controller = controller;
    }

    public void setDeleteMode(boolean inDelete) {
        this.deleteMode = inDelete;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder2 holder;
        // The entry can be null only in the position-0 placeholder case handled below; any other
        // null would fail at thumbPath.
        VideoInfo videoInfo = videos.get(position);
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.mv_video_item, parent, false);
            holder = new VideoViewHolder2();
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.mv_video_item_delete);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.mv_video_item_image);
            holder.editButton = (ImageView) convertView.findViewById(R.id.mv_video_item_edit);
            holder.playLayout = (LinearLayout) convertView.findViewById(R.id.mv_video_item_play_layout);
            convertView.setTag(holder);
        }else {
            holder = (VideoViewHolder2) convertView.getTag();
        }

        // One shared listener serves every row; the tag tells onClick which video was tapped.
        holder.deleteButton.setOnClickListener(this);
        holder.deleteButton.setTag(videoInfo);

        holder.editButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The placeholder shows only the play layout, with no thumbnail and no delete button.
        if(position == 0 && videoInfo == null){
            holder.playLayout.setVisibility(View.VISIBLE);
            holder.thumbView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }else {
            holder.playLayout.setVisibility(View.GONE);
            holder.thumbView.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheInMemory(true)
                    .showImageOnFail(null).showImageForEmptyUri(null).showImageOnLoading(null).build();
            ImageLoader.getInstance().displayImage("file://" + videoInfo.thumbPath, holder.thumbView, displayOptions);
            // Delete mode takes priority over the lock state, so a locked video still shows the
            // selection check.
            if (deleteMode) {
                holder.deleteButton.setVisibility(View.GONE);
                if (videoInfo.isSelected()) {
                    holder.editButton.setImageResource(R.drawable.mv_icon_right);
                    holder.editButton.setVisibility(View.VISIBLE);
                }else {
                    holder.editButton.setVisibility(View.GONE);
                }
            } else if(videoInfo.isLocked()){
                holder.editButton.setVisibility(View.VISIBLE);
                holder.editButton.setImageResource(R.drawable.mv_icon_lock);
                holder.deleteButton.setVisibility(View.GONE);
            }else {
                holder.editButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        VideoInfo videoInfo = (VideoInfo) v.getTag();
        // Only the delete button is handled; taps on other view ids do nothing.
        switch (v.getId()){
            case R.id.mv_video_item_delete:
                // The dialog's confirm listener keeps the tapped video, so a later tap on another
                // row cannot change which video gets deleted.
                deleteDialog = DialogUtils.generateDialog(context, "是否要删除该视频?", new VideoDeleteConfirmClickListener(this, videoInfo), new VideoDeleteCancelClickListener(this));
                deleteDialog.show();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private class VideoViewHolder2 {
        public ImageView deleteButton;
        public ImageView thumbView;
        public ImageView editButton;
        public LinearLayout playLayout;
    }
}
