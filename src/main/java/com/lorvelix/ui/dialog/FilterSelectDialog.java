/*
 * Bottom-in full-screen dialog that shows a grid of filters, lets the user pick several, and hands
 * the picks to a listener when the delete button is pressed. The shared state is selectedFilters.
 * FilterItemClickListener toggles single items in it, and the select-all button fills or clears
 * it. refreshDeleteButton and the adapter read it to update the delete label and the check marks.
 * setFilters supplies the list, and show clears any earlier selection each time the dialog opens.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.holder.FilterItemHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FilterSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until setFilters is called, and while it is null the adapter reports zero items.
     */
    private List<Filter> filterList;

    private GridView gridView;
    private TextView deleteView;
    private FilterSelectionListener selectionListener;

    /**
     * Package-visible so FilterItemClickListener can change it. Membership goes through the list's
     * equals-based contains and remove.
     */
    ArrayList<Filter> selectedFilters = new ArrayList<>();
    FilterAdapter filterAdapter;
    TextView selectAllView;

    public void setSelectionListener(FilterSelectionListener listener) {
        this.selectionListener = listener;
    }

    public FilterSelectDialog(Context context) {
        super(context, R.style.FullScreenDialog_BottomIn);
        setContentView(R.layout.layout_filter_setting);

        findViewById(R.id.action_close).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gv);
        selectAllView = (TextView) findViewById(R.id.btn_select_all);
        deleteView = (TextView) findViewById(R.id.btn_delete);
        selectAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        filterAdapter = new FilterAdapter();
        gridView.setAdapter(filterAdapter);
        gridView.setOnItemClickListener(new FilterItemClickListener(this));
    }

    /**
     * Shows the count in the label, e.g. 3 picks give 删除(3). With no picks the button is disabled,
     * so an empty selection cannot be confirmed.
     */
    final void refreshDeleteButton() {
        if (selectedFilters.size() > 0) {
            deleteView.setEnabled(true);
            deleteView.setText("删除(" + selectedFilters.size() + ")");
        } else {
            deleteView.setEnabled(false);
            deleteView.setText("删除");
        }
    }

    @Override
    public void show() {
        super.show();
        // Cleared after super.show, so each opening starts with nothing picked even if the
        // previous one ended with picks.
        selectedFilters.clear();
        selectAllView.setSelected(false);
        selectAllView.setText("全选");
        refreshDeleteButton();
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_close:
                dismiss();
                break;
            case R.id.btn_select_all:
                // Cleared first in both branches, so select-all replaces the selection instead of
                // adding to it, and a second press leaves it empty.
                selectedFilters.clear();
                if (selectAllView.isSelected()) {
                    selectAllView.setSelected(false);
                    selectAllView.setText("全选");
                } else {
                    if (filterList != null)
                        selectedFilters.addAll(filterList);
                    selectAllView.setSelected(true);
                    selectAllView.setText("取消全选");
                }
                refreshDeleteButton();
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // The listener gets the dialog's own list object, which the next call to show
                // clears.
                if (selectionListener != null)
                    selectionListener.onFiltersConfirmed(selectedFilters);
                dismiss();
                break;
        }
    }

    /**
     * Leaves selectedFilters untouched, so picks made against an earlier list stay until the next
     * show or select-all.
     */
    public void setFilters(List<Filter> filters) {
        filterList = filters;
        filterAdapter.notifyDataSetChanged();
    }

    class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterList == null ? 0 : filterList.size();
        }

        @Override
        public Object getItem(int i) {
            return getFilter(i);
        }

        public Filter getFilter(int i) {
            // Expects i to be in range whenever a list is set, and null here only means no list
            // has been supplied.
            return filterList == null ? null : filterList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a view and tags it with a holder only when the grid has no view to recycle.
            // Recycled views reuse their existing tag.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_camera_filter, viewGroup, false);
                view.setTag(new FilterViewHolder(view));
            }
            Filter filter = getFilter(i);
            if (filter != null) {
                FilterViewHolder holder = (FilterViewHolder) view.getTag();
                // Passes the inverted flag, because bind takes an unselected flag.
                holder.bind(filter, !selectedFilters.contains(filter));
            }
            return view;
        }
    }

    /**
     * Sets up the shared FilterItemHolder for this grid so that only the icon and a red check mark
     * are shown.
     */
    private class FilterViewHolder extends FilterItemHolder {

        public FilterViewHolder(View itemView) {
            super(itemView);
            labelView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            selectedView.setImageResource(R.drawable.camera_filter_selected_red);
            badgeView.setVisibility(View.GONE);
        }

        @Override
        public void bind(Filter filter, boolean unselected) {
            // Clears the old bitmap first, so a recycled cell does not show the previous filter's
            // icon while the new one loads.
            iconView.setImageBitmap(null);
            ImageLoader.getInstance().displayImage(filter.icon, iconView);
            if (unselected) {
                selectedView.setVisibility(View.GONE);
            } else {
                selectedView.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface FilterSelectionListener {
        void onFiltersConfirmed(List<Filter> selectedFilters);
    }
}
