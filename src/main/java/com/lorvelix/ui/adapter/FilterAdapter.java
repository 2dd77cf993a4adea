/*
 * Feeds a horizontal RecyclerView of filter thumbnails, keeping the items in a linked list and
 * tracking one selected position. setData rebuilds the list from the first "home" group of a
 * result. addItem moves an item to the front and shifts selectedIndex so the same item stays
 * selected. Binding picks download, progress and share icons from each filter's downloadState and
 * lockType. Taps go through HorizontalItemClickListener to the optional listener, with the
 * position captured at bind time.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorvelix.components.changeface.network.http.data.response.SuperStarResult;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.LinkedList;

public class FilterAdapter extends BaseRecyclerAdapter {

    private LayoutInflater inflater;
    private LinkedList<FilterItem> items = new LinkedList<FilterItem>();
    /**
     * -1 means nothing is selected. Other values are list positions and are compared with the
     * bound position in onBindViewHolder.
     */
    private int selectedIndex = -1;
    /**
     * Package-private so HorizontalItemClickListener can read it; it may be null.
     */
    OnHorizontalItemClickListener listener;

    public FilterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addItem(FilterItem item) {
        // indexOf, contains and remove all use FilterItem.equals, which compares only the filter,
        // so a new FilterItem wrapping an existing filter counts as already present.
        int oldIndex = items.indexOf(item);
        if (!items.contains(item)) {
            items.addFirst(item);
        } else {
            if (items.remove(item)) {
                items.addFirst(item);
            }
        }
        // Example with [A,B,C] and C selected at 2. Adding a new D gives oldIndex -1, so
        // selectedIndex becomes 3 and [D,A,B,C] still points at C. Moving B (oldIndex 1) to the
        // front gives [B,A,C]; 2 is not below 1, so the index stays 2.
        if (selectedIndex >= 0) {
            if (oldIndex < 0 || selectedIndex < oldIndex) {
                selectedIndex++;
            } else if (selectedIndex == oldIndex) {
                selectedIndex = 0;
            }
        }
        // Only an item with downloadState 2 becomes selected. Otherwise selectedIndex follows the
        // previously selected item to its new position.
        if (item.filter.downloadState == 2) {
            selectedIndex = 0;
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnHorizontalItemClickListener(OnHorizontalItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnHorizontalItemClickListener {
        void onHorizontalItemClick(View v, int pos);
    }

    public void setData(SuperStarResult starResult) {
        // Clearing the list does not reset selectedIndex, so the old position stays in effect for
        // the new data.
        items.clear();
        Logger.d("superstar", "size: >>> " + items.size());
        loadHomeFilters(starResult);
        notifyDataSetChanged();
    }

    private void loadHomeFilters(SuperStarResult starResult) {
        if (starResult != null && starResult.list != null) {
            for (int i = 0; i < starResult.list.size(); i++) {
                SuperStarResult.SuperStarEntity entity = starResult.list.get(i);
                // Only the first entity whose type is "home" is read. The loop breaks after it
                // even when its res list is null, so later "home" entries are ignored.
                if ("home".equals(entity.type)) {
                    if (entity.res != null) {
                        for (Filter filter : entity.res) {
                            FilterItem item = new FilterItem();
                            // Every item built here is type 0, the only type that onBindViewHolder
                            // draws.
                            item.type = 0;
                            item.filter = filter;
                            items.add(item);
                        }
                    }
                    break;
                }
            }
        }
        Logger.d("superstar", "total size: >>> " + items.size());
    }

    public FilterItem getFilterAt(int position) {
        // An empty list gives null, which onBindViewHolder treats as "skip". A nonempty list with
        // a bad position throws from LinkedList.get.
        return !items.isEmpty() ? items.get(position) : null;
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        View selectView;
        public ImageView downloadView;
        public ProgressBar progressBar;


        public FilterViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(R.id.iv_icon);
            selectView = v.findViewById(R.id.view_select);
            downloadView = (ImageView) v.findViewById(R.id.iv_download);
            progressBar = (ProgressBar) v.findViewById(R.id.progress);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterItem item = getFilterAt(i);
        if (item == null) {
            return;
        }
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        // The listener stores position i from this bind, so it reports the position as it was when
        // the row was last bound.
        holder.itemView.setOnClickListener(new HorizontalItemClickListener(this, i));
        if (selectedIndex == i) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
        // The indicators and the icon are cleared first, because a recycled holder keeps the
        // previous filter's state.
        holder.downloadView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.iconView.setImageDrawable(null);

        switch (item.type) {
            case 0:
                Filter filter = item.filter;
                // Not downloaded (0) shows the download icon at full opacity, and the icon is
                // dimmed only while downloading (1). In states 1 and 2, a nonzero lockType also
                // shows the share icon. Any other state leaves both indicators hidden.
                switch (filter.downloadState) {
                    case 0:
                        holder.progressBar.setVisibility(View.GONE);
                        holder.downloadView.setVisibility(View.VISIBLE);
                        holder.downloadView.setImageResource(R.drawable.camera_btn_filter_download);
                        holder.iconView.setAlpha(1f);
                        break;
                    case 1:
                        holder.progressBar.setVisibility(View.VISIBLE);
                        if (filter.lockType == 0) {
                            holder.downloadView.setVisibility(View.GONE);
                        } else {
                            holder.downloadView.setVisibility(View.VISIBLE);
                            holder.downloadView.setImageResource(R.drawable.camera_btn_filter_share);
                        }
                        holder.iconView.setAlpha(0.7f);
                        break;
                    case 2:
                        holder.progressBar.setVisibility(View.GONE);
                        if (filter.lockType == 0) {
                            holder.downloadView.setVisibility(View.GONE);
                        } else {
                            holder.downloadView.setVisibility(View.VISIBLE);
                            holder.downloadView.setImageResource(R.drawable.camera_btn_filter_share);
                        }
                        holder.iconView.setAlpha(1f);
                        break;
                }
                // The icon is loaded for every type-0 item, whatever its download state.
                ImageLoader.getInstance().displayImage(item.filter.icon, holder.iconView);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row uses the same layout and holder.
        return new FilterViewHolder(inflater.inflate(R.layout.item_changeface, viewGroup, false));
    }

    /**
     * Wraps a Filter for the list. Equality and hashCode depend only on filter, so type and
     * isFilterDownloaded do not affect list lookups.
     */
    public static class FilterItem implements Serializable {
        public byte type;
        public boolean isFilterDownloaded;
        public Filter filter;

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((filter == null) ? 0 : filter.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "SuperstarData [type=" + type + ", filter=" + filter.toString() + ", " +
                    "isFilterDownloaded=" + isFilterDownloaded + "]";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            FilterItem other = (FilterItem) obj;
            if (filter == null) {
                if (other.filter != null) {
                    return false;
                }
            } else if (!filter.equals(other.filter)) {
                return false;
            }
            return true;
        }


    }


}
