/*
 * Lists music entries, showing each one's title, its artist when present, and a cover decoded from
 * a local image file, or a default drawable when no path is set. Each row slot is inflated once
 * and its child views are cached in a holder stored as the view tag, so recycled rows only rebind
 * data.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.entity.MusicInfo;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;

public class MusicListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MusicInfo> musicList;

    public MusicListAdapter(Context context, ArrayList<MusicInfo> list) {
        this.context = context;
        this.musicList = list;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicInfo musicInfo = musicList.get(position);
        MusicViewHolder musicViewHolder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row's layout params fit the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_music_item, parent, false);
            musicViewHolder = new MusicViewHolder();
            musicViewHolder.image = (ImageView) convertView.findViewById(R.id.phone_music_item_image);
            musicViewHolder.title = (TextView) convertView.findViewById(R.id.phone_music_item_title);
            musicViewHolder.author = (TextView) convertView.findViewById(R.id.phone_music_item_author);
            musicViewHolder.playIcon = (ImageView) convertView.findViewById(R.id.phone_music_item_playvideo);
            convertView.setTag(musicViewHolder);
        } else {
            // A recycled view always carries the holder that was set when it was first inflated.
            musicViewHolder = (MusicViewHolder) convertView.getTag();
        }

        // The play icon is hidden on every bind; nothing in this adapter ever shows it.
        musicViewHolder.playIcon.setVisibility(View.GONE);
        musicViewHolder.title.setText(musicInfo.getTitle());

        // Visibility is set in both branches so a recycled row never keeps the previous entry's
        // artist state.
        if (!TextUtils.isEmpty(musicInfo.getArtist())) {
            musicViewHolder.author.setVisibility(View.VISIBLE);
            musicViewHolder.author.setText(musicInfo.getArtist());
        } else {
            musicViewHolder.author.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(musicInfo.getImage_path())) {
            musicViewHolder.image.setImageResource(R.drawable.music_cover_default_s);
        } else {
            // The file is decoded on the calling thread on every bind, with no caching here.
            musicViewHolder.image.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(musicInfo.getImage_path()));
        }
        return convertView;
    }

    private class MusicViewHolder {
        ImageView image;
        TextView title;
        TextView author;
        ImageView playIcon;
    }

}
