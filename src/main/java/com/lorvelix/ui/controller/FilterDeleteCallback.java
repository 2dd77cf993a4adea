/*
 * Handles the filters confirmed in the filter manager dialog. It removes them from the registry's
 * myFilters, deletes each one's file when present and resets its downloadState to 0, so a grid tap
 * downloads it again. If the current filter is among them, the selection is cleared with a null
 * result. The pager is then rebuilt, and an empty list does nothing.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.ui.dialog.FilterSelectDialog;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.util.List;

class FilterDeleteCallback implements FilterSelectDialog.FilterSelectionListener {
    final CameraFilterMenu owner;

    FilterDeleteCallback(CameraFilterMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onFiltersConfirmed(List<Filter> list) {
        if (list.size() > 0) {
            this.owner.filterManager.myFilters.removeAll(list);
            int i = 0;
            while (i < list.size()) {
                Filter filter = list.get(i);
                File file = new File(this.owner.filterManager.fileHelper.getFilterPath(filter));
                if (file.exists())
                    FileUtils.delete(file);
                filter.downloadState = 0;
                if (this.owner.currentFilter == filter) {
                    this.owner.currentFilter = null;
                    if (this.owner.resultListener != null)
                        this.owner.resultListener.onResult(1, null, -1);
                }
                i += 1;
            }
            this.owner.pagerAdapter.notifyDataSetChanged();
        }
    }
}
