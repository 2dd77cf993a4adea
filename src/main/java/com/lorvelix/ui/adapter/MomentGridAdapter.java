/*
 * Shows the album as a grid of thumbnails over the caller's list. The constructors and every
 * notifyDataSetChanged set lastTime to the largest timestamp in the list. A null entry draws the
 * add picture, and isEmpty counts the own album with one entry as empty. Only the second
 * constructor sets starCount and jid.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvelix.entity.FinalPage;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The album as a grid of pictures. On the own profile the first cell (a null moment) is the add
 * button. lastTime is the time of the newest moment shown, where newer ones start.
 */
public class MomentGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<QdMoment> moments;
    private final boolean isMyself;
    private int starCount;
    private String jid;
    public List<FinalPage> finalPages;
    /**
     * Stays 0 when the list is empty or no moment has a timestamp.
     */
    public long lastTime;

    public MomentGridAdapter(Context context, List<QdMoment> moments, boolean isMyself, List<FinalPage> finalPages) {
        this.context = context;
        this.moments = moments;
        this.isMyself = isMyself;
        this.finalPages = finalPages;
        updateLastTime();
    }

    public MomentGridAdapter(Context context, List<QdMoment> moments, boolean isMyself, int starCount, String jid,
                             List<FinalPage> finalPages) {
        // Delegating computes lastTime before starCount and jid are set.
        this(context, moments, isMyself, finalPages);
        this.starCount = starCount;
        this.jid = jid;
    }

    @Override
    public void notifyDataSetChanged() {
        // Updating lastTime before the observers are notified means that code reacting to the
        // change reads the new value.
        updateLastTime();
        super.notifyDataSetChanged();
    }

    private void updateLastTime() {
        long newest = 0;
        for (QdMoment moment : moments) {
            // Null moments, such as the add cell, and moments without a timestamp are skipped.
            if (moment != null && moment.timestamp != null && moment.timestamp > newest) {
                newest = moment.timestamp;
            }
        }
        lastTime = newest;
    }

    @Override
    public boolean isEmpty() {
        // Example: on the own profile a list holding only the add cell has a count of 1 and
        // reports empty; another user's album with 1 moment does not.
        return getCount() == 0 || (isMyself && getCount() == 1);
    }

    @Override
    public int getCount() {
        return moments.size();
    }

    @Override
    public Object getItem(int position) {
        return moments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView convertView is reused; any other view is replaced.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell fills its column's width and is 100dp tall, with the picture cropped to fit.
        image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 100)));
        QdMoment moment = moments.get(position);
        // The tag carries the moment, or null for the add cell, so click handlers can read it from
        // the view.
        image.setTag(moment);
        if (moment == null) {
            image.setImageResource(R.drawable.physique_tag_add);
        } else {
            // The drawable is cleared before the load starts, so a recycled cell doesn't show the
            // previous moment's picture while the new one loads.
            image.setImageDrawable(null);
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.getThumbUrl(moment.image), image);
        }
        return image;
    }
}
