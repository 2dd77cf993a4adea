/*
 * Each page map fills one list row laid out as a two-by-three grid. Slot keys are the strings "0"
 * to "5", counted across then down. lastTime is recomputed from all pages whenever the data
 * changes, so it always reflects the current list.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.entity.FinalPage;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * The album as pages: one row per page, its slots "0" to "5" as two rows of three pictures.
 * lastTime is the time of the oldest moment shown, where the next older page starts.
 */
public class AlbumPageAdapter extends BaseAdapter {

    private final Context context;
    private List<Map<String, QdMoment>> pages;
    public List<FinalPage> finalPages;
    /**
     * 0 when no moment on any page has a timestamp.
     */
    public long lastTime;

    public AlbumPageAdapter(Context context, List<Map<String, QdMoment>> pages, List<FinalPage> finalPages) {
        this.context = context;
        this.pages = pages;
        this.finalPages = finalPages;
        updateLastTime();
    }

    /**
     * Goes through notifyDataSetChanged, so lastTime follows the new pages.
     */
    public void setData(List<Map<String, QdMoment>> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed before notifying, so any refresh, not only setData, keeps lastTime current.
        updateLastTime();
        super.notifyDataSetChanged();
    }

    private void updateLastTime() {
        // 0 marks nothing found yet; for timestamps 500, 300 and a null, the loop leaves 300.
        long oldest = 0;
        for (Map<String, QdMoment> page : pages) {
            for (QdMoment moment : page.values()) {
                if (moment != null && moment.timestamp != null && (oldest == 0 || moment.timestamp < oldest)) {
                    oldest = moment.timestamp;
                }
            }
        }
        lastTime = oldest;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, QdMoment> page = pages.get(position);
        // convertView is ignored; each call builds a new page view.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        int size = DensityUtils.dp2px(context, 100);
        for (int r = 0; r < 2; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < 3; c++) {
                // Key is row*3+column, so row 1 column 2 reads "5"; a missing slot still adds an
                // empty image, keeping the grid shape.
                QdMoment moment = page.get(String.valueOf(r * 3 + c));
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Width 0 with weight 1 gives three equal columns, each 100dp high.
                row.addView(image, new LinearLayout.LayoutParams(0, size, 1));
                if (moment != null) {
                    image.setTag(moment);
                    ImageLoader.getInstance().displayImage(ImageUrlBuilder.getThumbUrl(moment.image), image);
                }
            }
            layout.addView(row);
        }
        return layout;
    }
}
