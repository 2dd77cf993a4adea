/*
 * Shows music entries in one of two row layouts picked by searchMode: a search row, or a browse
 * row that also shows how many stories used the track. Tapping a row's play button builds a Bundle
 * and heads for MusicEditActivity. Entries whose partner is "baidu" go there at once; others first
 * fetch the music detail under a progress dialog, and MusicDetailCallback finishes the navigation.
 * The click path needs the context to be a MusicActivity.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.MusicSelecterList;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.MusicActivity;
import com.lorvelix.ui.activity.MusicEditActivity;
import com.lorvelix.ui.controller.VideoEditFlowManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MusicSelecterAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Package-private so MusicDetailCallback can reach the activity through it.
     */
    Context context;
    private ArrayList<MusicSelecterList.MusicList> musicList;

    /**
     * Read at bind time to pick the layout and at click time for the "search" argument.
     */
    private boolean searchMode;

    public MusicSelecterAdapter(Context context, ArrayList<MusicSelecterList.MusicList> musicList) {
        this.context = context;
        this.musicList = musicList;
    }

    public void setSearchMode(boolean bSearch) {
        searchMode = bSearch;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int i) {
        return musicList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MusicSelecterList.MusicList music = musicList.get(i);
        ViewHolder2 holder2 = null;
        // The layout is recognised by whether music_selecter_item_num exists. Example: in search
        // mode, a recycled browse row has that view, so a fresh search row is inflated instead of
        // reusing it.
        if (searchMode && (view == null || view.findViewById(R.id.music_selecter_item_num) != null)) {
            view = LayoutInflater.from(context).inflate(R.layout.phone_music_item, viewGroup, false);
            holder2 = new ViewHolder2();
            holder2.coverView = (ImageView) view.findViewById(R.id.phone_music_item_image);
            holder2.titleView = (TextView) view.findViewById(R.id.phone_music_item_title);
            holder2.authorView = (TextView) view.findViewById(R.id.phone_music_item_author);
            holder2.playButton = (ImageView) view.findViewById(R.id.phone_music_item_playvideo);
            view.setTag(holder2);
        } else if (!searchMode && (view == null || view.findViewById(R.id.music_selecter_item_num) == null)) {
            view = LayoutInflater.from(context).inflate(R.layout.music_selecter_item, viewGroup, false);
            holder2 = new ViewHolder2();
            holder2.coverView = (ImageView) view.findViewById(R.id.music_selecter_item_image);
            holder2.playButton = (ImageView) view.findViewById(R.id.music_selecter_item_playvideo);
            holder2.titleView = (TextView) view.findViewById(R.id.music_selecter_item_title);
            holder2.authorView = (TextView) view.findViewById(R.id.music_selecter_item_artist);
            holder2.storyCountView = (TextView) view.findViewById(R.id.music_selecter_item_num);
            view.setTag(holder2);
        } else {
            // Reached only when the recycled view already matches the current mode's layout.
            holder2 = (ViewHolder2) view.getTag();
        }
        // The adapter itself handles clicks; the entry stored as the tag tells onClick which music
        // was tapped.
        holder2.playButton.setOnClickListener(this);
        holder2.playButton.setTag(music);
        holder2.playButton.setVisibility(View.VISIBLE);

        // A grey placeholder shows while loading, and the default cover shows on failure or for an
        // empty URL; images are cached in memory and on disk.
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#E0E0E0"));
        DisplayImageOptions displayOpts = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.music_cover_default_s)
                .showImageForEmptyUri(R.drawable.music_cover_default_s)
                .showImageOnLoading(cd).build();
        ImageLoader.getInstance().displayImage(music.pic, holder2.coverView, displayOpts);
        // The title falls back to intro, and the view is hidden only when both are empty.
        if (TextUtils.isEmpty(music.title) && TextUtils.isEmpty(music.intro)) {
            holder2.titleView.setVisibility(View.GONE);
        } else {
            holder2.titleView.setText(TextUtils.isEmpty(music.title) ? music.intro : music.title);
            holder2.titleView.setVisibility(View.VISIBLE);
        }
        // music_type 0 credits author and type 1 credits artist; an empty name hides the line.
        switch (music.music_type) {
            case 0:
                if (TextUtils.isEmpty(music.author)) {
                    holder2.authorView.setVisibility(View.GONE);
                } else {
                    holder2.authorView.setText("SOUND BY " + music.author);
                    holder2.authorView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(music.artist)) {
                    holder2.authorView.setVisibility(View.GONE);
                } else {
                    holder2.authorView.setText("SOUND BY " + music.artist);
                    holder2.authorView.setVisibility(View.VISIBLE);
                }
                break;
        }
        // storyCountView is null in the search layout, so the count shows only in browse rows.
        if (holder2.storyCountView != null && music.storynum >= 0) {
            holder2.storyCountView.setVisibility(View.VISIBLE);
            holder2.storyCountView.setText(music.storynum + "人拍过");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the networkbench tracing agent.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((MusicActivity) context).setSearchMode(false);
        MusicSelecterList.MusicList musicList = (MusicSelecterList.MusicList) v.getTag();
        Bundle args = new Bundle();
        // "search" records the adapter's own searchMode at click time.
        args.putBoolean("search", searchMode);
        args.putString("title", TextUtils.isEmpty(musicList.title) ? musicList.intro : musicList.title);
        // The title falls back to intro and the artist to author, matching the row text.
        args.putString("artist", TextUtils.isEmpty(musicList.artist) ? musicList.author : musicList.artist);
        // Baidu entries pass partner_music_id with type 1 and navigate right away; others pass
        // music_id with type 3 and wait for the detail request.
        if ("baidu".equals(musicList.partner)) {
            args.putString("data", musicList.partner_music_id);
            args.putInt("type", 1);
            VideoEditFlowManager.getInstance().navigateTo((MusicActivity) context, MusicEditActivity.class, args);
        } else {
            //网络下载
            args.putString("data", musicList.music_id);
            args.putInt("type", 3);
            requestMusicDetail(musicList.music_id, args);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The dialog shown here is dismissed by MusicDetailCallback on both success and failure.
     */
    private void requestMusicDetail(String musicid, final Bundle args) {
        ((MusicActivity) context).showProgressDialog();
        new StoryRequestData().getMusicDetail(musicid, new MusicDetailCallback(this, args));
    }

    private class ViewHolder2 {
        ImageView coverView;
        TextView titleView;
        TextView authorView;
        ImageView playButton;
        TextView storyCountView;
    }
}
