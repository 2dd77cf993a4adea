package com.lorvelix.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

/**
 * One tab of the camera filter menu (item_camera_filter_tab): the category name and its "new" badge.
 */
public class FilterTabHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public View newBadge;

    public FilterTabHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        newBadge = itemView.findViewById(R.id.iv_new);
    }
}
