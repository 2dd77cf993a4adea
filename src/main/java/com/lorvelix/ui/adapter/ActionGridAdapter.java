/*
 * getCount packs the moments into rows of three. getView reuses a row's three ImageViews and
 * rebinds each cell to the moment at position*3+column, hiding cells past the end of the list.
 * Moments are shown through their thumbnail URL.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.entity.QdMoment;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Moments as a grid in a list: each row holds three pictures of the moments, in list order. A
 * picture's view has its moment as tag and goes to the click listener, when there is one.
 */
public class ActionGridAdapter extends BaseAdapter {

    private static final int COLUMNS = 3;

    private final Context context;
    private final List<QdMoment> moments;
    /**
     * 0 the current user's moments, 1 another user's, 2 those of a tag.
     */
    private final int showType;
    private final boolean isMyself;
    private final View.OnClickListener listener;
    private final String jid;

    public ActionGridAdapter(Context context, List<QdMoment> moments, int showType, boolean isMyself,
                             View.OnClickListener listener) {
        this(context, moments, showType, isMyself, listener, null);
    }

    public ActionGridAdapter(Context context, List<QdMoment> moments, int showType, boolean isMyself,
                             View.OnClickListener listener, String jid) {
        this.context = context;
        this.moments = moments;
        this.showType = showType;
        this.isMyself = isMyself;
        this.listener = listener;
        this.jid = jid;
    }

    @Override
    public int getCount() {
        // Rounds up: 7 moments give (7+2)/3 = 3 rows, 6 give 2 and 0 give 0.
        return (moments.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public Object getItem(int position) {
        // A row's item is its first moment: row 2 returns moments[6].
        return moments.get(position * COLUMNS);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // The cell height is a third of the list's width, or 120dp if the list is not measured
            // yet; it is fixed when the row is created, so recycled rows keep it.
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : DensityUtils.dp2px(context, 120);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            for (int i = 0; i < COLUMNS; i++) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int margin = DensityUtils.dp2px(context, 1);
                // Width 0 with weight 1 splits the row into three equal columns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(margin, margin, margin, margin);
                row.addView(image, params);
            }
        }
        // Every cell of a recycled row is rebound. For 7 moments, row 2 shows index 6 and hides 7
        // and 8.
        for (int i = 0; i < COLUMNS; i++) {
            ImageView image = (ImageView) row.getChildAt(i);
            int index = position * COLUMNS + i;
            if (index < moments.size()) {
                QdMoment moment = moments.get(index);
                image.setVisibility(View.VISIBLE);
                image.setTag(moment);
                image.setOnClickListener(listener);
                ImageLoader.getInstance().displayImage(ImageUrlBuilder.getThumbUrl(moment.image), image);
            } else {
                // INVISIBLE rather than GONE keeps the remaining cells at a third of the width;
                // the tag and listener are cleared so a stale moment is not clicked.
                image.setVisibility(View.INVISIBLE);
                image.setTag(null);
                image.setOnClickListener(null);
            }
        }
        return row;
    }
}
