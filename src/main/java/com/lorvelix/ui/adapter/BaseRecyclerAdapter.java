package com.lorvelix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.manager.ControllerRegistry;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.qdapp.R;

import java.io.File;

/**
 * Base of the recycler adapters of the filter menus, with the view holders their rows share: a tab
 * (title with an underline) and a filter item (icon, label, badges and the selection mark).
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Whether the effect's package is unpacked on this device.
     */
    public boolean isFilterDownloaded(Filter filter) {
        return new File(new ControllerRegistry.FileHelper().getFilterPath(filter)).isDirectory();
    }

    public static class FilterTabHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View line;

        public FilterTabHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_title);
            line = v.findViewById(R.id.line);
        }
    }

    public static class FilterItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public View badge;
        public View newTag;
        public View tag;
        public View selectedMark;

        public FilterItemViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv_icon);
            label = (TextView) v.findViewById(R.id.tv_name);
            badge = v.findViewById(R.id.iv_download);
            newTag = v.findViewById(R.id.iv_new);
            tag = v.findViewById(R.id.tv_tag);
            selectedMark = v.findViewById(R.id.view_select);
        }
    }
}
