package com.lorvelix.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One cell of a filter grid (item_camera_filter): icon, name, download progress, download badge
 * and the selection mark.
 */
public class FilterItemHolder {
    public ImageView iconView;
    public TextView labelView;
    public View statusView;
    public ImageView selectedView;
    public View badgeView;

    public FilterItemHolder(View itemView) {
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        labelView = (TextView) itemView.findViewById(R.id.tv_name);
        statusView = itemView.findViewById(R.id.progress);
        selectedView = (ImageView) itemView.findViewById(R.id.view_select);
        badgeView = itemView.findViewById(R.id.iv_download);
    }

    /**
     * Shows filter; the mark is shown unless unselected. The progress shows while it downloads
     * (downloadState 1), the badge while it is not downloaded (0).
     */
    public void bind(Filter filter, boolean unselected) {
        iconView.setImageBitmap(null);
        ImageLoader.getInstance().displayImage(filter.icon, iconView);
        labelView.setText(filter.name);
        statusView.setVisibility(filter.downloadState == 1 ? View.VISIBLE : View.GONE);
        badgeView.setVisibility(filter.downloadState == 0 ? View.VISIBLE : View.GONE);
        selectedView.setVisibility(unselected ? View.GONE : View.VISIBLE);
    }
}
