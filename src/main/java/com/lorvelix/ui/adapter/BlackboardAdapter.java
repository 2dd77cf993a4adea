/*
 * Each post is built by the static row method, so the same view can be made without an adapter.
 * getView builds a new row on every call and passes the current listener. A row shows the post's
 * text, then its pictures in one horizontal line when it has any.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.db.model.Blackboard;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A profile's blackboard posts: the text over its pictures. A row has its Blackboard as tag and
 * goes to the listener, when one is set.
 */
public class BlackboardAdapter extends BaseAdapter {

    private final Context context;
    private final List<Blackboard> blackboards;
    private final boolean isMyself;
    private final String jid;
    /**
     * Rows built before setListener keep the listener they were built with.
     */
    private View.OnClickListener listener;

    public BlackboardAdapter(Context context, List<Blackboard> blackboards, boolean isMyself, String jid) {
        this.context = context;
        this.blackboards = blackboards;
        this.isMyself = isMyself;
        this.jid = jid;
    }

    /**
     * Does not redraw; only rows built later get the new listener.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return blackboards.size();
    }

    @Override
    public Object getItem(int position) {
        return blackboards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every row is built again when it scrolls in.
        return row(context, blackboards.get(position), listener);
    }

    /**
     * The view of one post.
     */
    static View row(Context context, Blackboard blackboard, View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils.dp2px(context, 8);
        row.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(blackboard.content);
        row.addView(text);
        // The picture row is skipped when images is null or empty, leaving only the text.
        if (blackboard.images != null && blackboard.images.length() > 0) {
            LinearLayout images = new LinearLayout(context);
            // Pictures are 80dp squares in one horizontal line, with no wrapping.
            int size = DensityUtils.dp2px(context, 80);
            for (int i = 0; i < blackboard.images.length(); i++) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                images.addView(image, new LinearLayout.LayoutParams(size, size));
                // optString reads entry i by index; its thumbnail URL is loaded into the picture.
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.getThumbUrl(blackboard.images.optString(i)), image);
            }
            row.addView(images);
        }
        // The tag carries the post to the listener, which gets the row view.
        row.setTag(blackboard);
        row.setOnClickListener(listener);
        return row;
    }
}
