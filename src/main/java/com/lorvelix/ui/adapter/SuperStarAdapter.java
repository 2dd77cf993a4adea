/*
 * Shows a grid of downloadable filters taken from SuperStarResult entities. setData flattens each
 * entity's res list into FilterItem entries of type 0, records whether isFilterDownloaded reports
 * each one present, and refreshes the list. Binding shows a download hint for filters not yet
 * downloaded; for downloaded ones it shows a lock hint when lockType is 0, then loads the filter
 * icon through ImageLoader. Taps go through SuperStarClickListener to the OnItemClickListener with
 * the position and its FilterItem.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.components.changeface.network.http.data.response.SuperStarResult;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;

public class SuperStarAdapter extends BaseRecyclerAdapter {
    private Context context;

    private LayoutInflater inflater;

    /**
     * Package-private so SuperStarClickListener can look up the tapped item; replaced wholesale by
     * setData.
     */
    LinkedList<FilterAdapter.FilterItem> filters = new LinkedList<FilterAdapter.FilterItem>();

    OnItemClickListener listener;

    public SuperStarAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(LinkedList<SuperStarResult.SuperStarEntity> entities) {
        // Clearing first makes setData a full replace rather than an append; null or empty input
        // leaves the list empty.
        filters.clear();
        buildFilters(entities);
        notifyDataSetChanged();
    }

    private void buildFilters(LinkedList<SuperStarResult.SuperStarEntity> entities) {
        if (null != entities) {
            for (SuperStarResult.SuperStarEntity entity : entities) {
                // Null entities and entities without res are skipped, so positions count only real
                // filters; e.g. two entities with 3 and 2 filters give 5 cells.
                if (entity != null && entity.res != null) {
                    for (Filter filter : entity.res) {
                        FilterAdapter.FilterItem item = new FilterAdapter.FilterItem();
                        item.type = 0;
                        item.filter = filter;
                        // The downloaded flag is captured once here and stays as is until setData
                        // runs again.
                        item.isFilterDownloaded = isFilterDownloaded(filter);
                        filters.add(item);
                    }
                }
            }

        }
        Logger.debug("superstar", "total size: >>> " + filters.size());
    }

    @Override
    public int getItemCount() {
        return null == filters ? 0 : filters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses the same layout, so there is a single view type.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuperStarViewHolder albumHolder = (SuperStarViewHolder) holder;
        albumHolder.albumView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //进行加载
        if (null != filters.get(position)) {
            // The lock hint's visibility is set only for downloaded filters.
            if (!filters.get(position).isFilterDownloaded) {
                albumHolder.downloadedTips.setVisibility(View.VISIBLE);
            } else {
                albumHolder.downloadedTips.setVisibility(View.GONE);
                if (null != filters.get(position).filter && filters.get(position).filter.lockType == 0) {
                    albumHolder.lockTips.setVisibility(View.VISIBLE);
                } else {
                    albumHolder.lockTips.setVisibility(View.GONE);
                }
            }
            ImageLoader.getInstance().displayImage(filters.get(position).filter.icon, albumHolder.albumView);
            //点击处理
            albumHolder.albumView.setOnClickListener(new SuperStarClickListener(this, position));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperStarViewHolder(inflater.inflate(R.layout.item_friend_fliter_view, parent, false));
    }

    private class SuperStarViewHolder extends RecyclerView.ViewHolder {
        ImageView albumView, downloadedTips, lockTips;

        public SuperStarViewHolder(View view) {
            super(view);
            albumView = (ImageView) view.findViewById(R.id.fliter_album_view);
            downloadedTips = (ImageView) view.findViewById(R.id.fliter_downloaed_tips);
            lockTips = (ImageView) view.findViewById(R.id.fliter_lock_tips);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * object is the FilterItem at position.
         */
        void onItemClick(View view, int position, Object object);
    }
}
