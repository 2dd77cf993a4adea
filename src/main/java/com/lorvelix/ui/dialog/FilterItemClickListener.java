/*
 * Toggles the tapped filter in FilterSelectDialog's selection and keeps the select-all button's
 * selected state and label in step with it.
 */
package com.lorvelix.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.network.http.data.result.Filter;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterSelectDialog owner;

    FilterItemClickListener(FilterSelectDialog filterSelectDialog) {
        owner = filterSelectDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Filter filter = owner.filterAdapter.getFilter(i);
        if (filter != null) {
            // Removing an item always clears select-all. Adding an item sets it only when the
            // selection now covers every item, e.g. picking the 5th of 5 filters.
            if (owner.selectedFilters.contains(filter)) {
                owner.selectedFilters.remove(filter);
                owner.selectAllView.setSelected(false);
                owner.selectAllView.setText("全选");
            } else {
                owner.selectedFilters.add(filter);
                if (owner.selectedFilters.size() == owner.filterAdapter.getCount()) {
                    owner.selectAllView.setSelected(true);
                    owner.selectAllView.setText("取消全选");
                }
            }
        }
        // Runs even when the filter is null, so the delete button and the grid refresh on every
        // click.
        owner.refreshDeleteButton();
        owner.filterAdapter.notifyDataSetChanged();
    }
}
