/*
 * Base RecyclerView adapter that places header views before, and footer views after, a subclass's
 * data items. Headers and footers are encoded as negative view types (index minus 1000 or minus
 * 2000), which onCreateViewHolder decodes back into list indices to wrap the stored views. Other
 * types go to the subclass factory. When binding, headers and footers get a full span, while data
 * items get positions shifted past the headers and fresh click listeners.
 */
package com.lorvelix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AdapterItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    AdapterItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    public void addFooterView(View footerView) {
        if (footerView != null) {
            footerViews.add(footerView);
        }
    }


    /**
     * Header types run from -1000 up to headers-1000, and footer types from -2000 up to
     * footers-2000. The two ranges stay apart while each list holds under 1000 views, and subclass
     * data types must avoid both.
     */
    private boolean isHeaderPosition(int type) {
        return type >= -1000 && type < headerViews.size() - 1000;
    }

    private boolean isFooterPosition(int type) {
        return type >= -2000 && type < footerViews.size() - 2000;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (isHeaderPosition(viewType)) {
            // For viewType -999, adding 1000 gives 1, so the second header view is used.
            int position = Math.abs(viewType + 1000);
            View view = headerViews.get(position);
            vh = new HeaderViewHolder(this, view);

        } else if (isFooterPosition(viewType)) {
            int position = Math.abs(viewType + 2000);
            View view = footerViews.get(position);
            vh = new FooterViewHolder(this, view);
        } else {
            vh = onCreateDataViewHolder(parent, viewType);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()) {
            applyFullSpan(holder);
        } else if (position < headerViews.size() + getDataItemCount()) {
            onBindDataViewHolder(holder, position - headerViews.size());
            // Listeners are recreated on every bind. The position they report is read at click
            // time rather than captured here.
            holder.itemView.setOnClickListener(new HolderClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new HolderLongClickListener(this, holder));
        } else {
            applyFullSpan(holder);
        }
    }

    private void applyFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only staggered grid params are changed; params from other layout managers are left as
        // they are.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
            p.setFullSpan(true);
        }
    }

    public abstract int getDataItemCount();

    @Override
    public int getItemCount() {
        return headerViews.size() + getDataItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return position - 1000;
        } else if (position < headerViews.size() + getDataItemCount()) {
            return getInnerItemType(position - headerViews.size());
        } else {
            // With 2 headers, 5 data items and 1 footer, position 7 gets the type 7-2000-2-5 =
            // -2000, which is the first footer.
            return position - 2000 - headerViews.size() - getDataItemCount();
        }
    }

    /**
     * By default the data index is the type, giving data items the types 0, 1, 2 and so on, which
     * lie outside the header and footer ranges.
     */
    public int getInnerItemType(int innerPosition) {
        return innerPosition;
    }

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public void setOnItemClickListener(AdapterItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
