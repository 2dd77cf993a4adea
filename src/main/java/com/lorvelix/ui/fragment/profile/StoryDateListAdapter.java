/*
 * The adapter holds the caller's list of StoryDateIndex.DateList by reference, so changes appear
 * once the owner calls notify. getView builds a new row on every call. Placeholder jids decide how
 * much of the row is filled; real rows get a title and a horizontal strip of thumbnails loaded by
 * ImageLoader.
 */
package com.lorvelix.ui.fragment.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.data.StoryDateIndex;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A profile's stories by day: one row per date with the day's count and the stories' pictures.
 * The rows of jid "-1000" (nothing yet) are empty; "-1001" and "-1002" say the stories are kept
 * from strangers.
 */
class StoryDateListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not copied; the caller's list is read on each call.
     */
    private final List<StoryDateIndex.DateList> dates;

    StoryDateListAdapter(Context context, List<StoryDateIndex.DateList> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes when entries are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoryDateIndex.DateList date = dates.get(position);
        // convertView is not reused, so each call, including while scrolling, creates new views.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils.dp2px(context, 8);
        row.setPadding(padding, padding, padding, padding);
        // This is checked before any child is added, so such a row holds only its 8 dp padding on
        // each side.
        if ("-1000".equals(date.jid)) {
            return row;
        }
        TextView title = new TextView(context);
        row.addView(title);
        // Both privacy placeholders show the same tip and no pictures.
        if ("-1001".equals(date.jid) || "-1002".equals(date.jid)) {
            title.setText(R.string.privacy_story_look_limit_tip);
            return row;
        }
        // A cdate of "x" with num 3 shows as "x (3)".
        title.setText(date.cdate + " (" + date.num + ")");
        if (date.list != null) {
            LinearLayout pictures = new LinearLayout(context);
            // Each thumbnail is a fixed 80 dp square with center crop, placed in one row that does
            // not wrap.
            int size = DensityUtils.dp2px(context, 80);
            for (StoryInfo story : date.list) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                pictures.addView(image, new LinearLayout.LayoutParams(size, size));
                // ImageLoader fills the view asynchronously from the URL that
                // ImageUrlBuilder.getThumbUrl builds from the story's thumbnail.
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.getThumbUrl(story.thumbnail), image);
            }
            row.addView(pictures);
        }
        return row;
    }
}
