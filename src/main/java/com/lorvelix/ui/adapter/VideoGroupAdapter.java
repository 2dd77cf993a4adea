/*
 * Shows VideoGroup entries in music_mv_item rows, each with a background decoded from a thumbnail
 * file path, a title and a video-count subtitle. getView reuses the ViewHolder2 stored in the view
 * tag and resets the subtitle and title before filling them, since rows are recycled. How the
 * title is built depends on group.type.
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

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;

public class VideoGroupAdapter extends BaseAdapter {

    private ArrayList<VideoGroup> groups;

    private Context context;

    public VideoGroupAdapter(Context context, ArrayList<VideoGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VideoGroup group = groups.get(i);
        ViewHolder2 holder2 = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.music_mv_item, viewGroup, false);
            holder2 = new ViewHolder2();
            holder2.background = (ImageView) view.findViewById(R.id.music_mv_item_bg);
            holder2.titleView = (TextView) view.findViewById(R.id.music_mv_item_title);
            holder2.subtitleView = (TextView) view.findViewById(R.id.music_mv_item_subtitle);
            view.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) view.getTag();
        }
        // Shown by default because type 0 hides it, and a recycled view may still carry that GONE
        // state.
        holder2.subtitleView.setVisibility(View.VISIBLE);
        // Example: a count of 5 gives "5个视频".
        holder2.subtitleView.setText(group.count + "个视频");
        if (!TextUtils.isEmpty(group.thumb)) {
            // The file at group.thumb is decoded through the instrumented BitmapFactory on every
            // bind; an empty path clears the image.
            holder2.background.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(group.thumb));
        } else {
            holder2.background.setImageBitmap(null);
        }
        // Type 0 puts the count in the title, type 1 joins title and artist, and type 2 uses the
        // title. For other types, or type 1 with both empty, the title is left empty.
        holder2.titleView.setText(null);
        switch (group.type) {
            case 0:
                holder2.subtitleView.setVisibility(View.GONE);
                // Example: title "Pop" with count 3 gives "Pop(3)", and the subtitle is hidden.
                holder2.titleView.setText(group.title + "(" + group.count + ")");
                break;
            case 1:
                if (!TextUtils.isEmpty(group.title) && !TextUtils.isEmpty(group.artist)) {
                    // Example: title "Song" with artist "Singer" gives "Song - Singer"; when only
                    // one is present, that one is shown alone.
                    holder2.titleView.setText(group.title + " - " + group.artist);
                } else if (TextUtils.isEmpty(group.title) && !TextUtils.isEmpty(group.artist)) {
                    holder2.titleView.setText(group.artist);
                } else if (!TextUtils.isEmpty(group.title) && TextUtils.isEmpty(group.artist)) {
                    holder2.titleView.setText(group.title);
                }
                break;
            case 2:
                holder2.titleView.setText(group.title);
                break;
            default:
                break;
        }
        return view;
    }

    private class ViewHolder2 {
        public ImageView background;
        TextView titleView;
        TextView subtitleView;

    }

}
