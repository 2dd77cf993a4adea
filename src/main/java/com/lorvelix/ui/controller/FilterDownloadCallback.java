/*
 * Handles the result of CameraFilterMenu.downloadFilter for one filter id. On success with no
 * filter selected, it looks the id up in the registry's filterMap, makes that entry currentFilter
 * and sets its downloadState to 2. It then reports the downloaded filter's path and id and
 * rebuilds the pager. A null result reports a cleared selection with id -1.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.utils.Logger;

class FilterDownloadCallback extends UICallBack {
    final CameraFilterMenu owner;
    /**
     * Filter id given to downloadFilter, used as the filterMap key.
     */
    final int index;

    FilterDownloadCallback(CameraFilterMenu owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onUICallBack(Object result) {
        onFilterDownloaded((Filter) result);
    }

    public void onFilterDownloaded(Filter filter) {
        if (filter != null) {
            // When a filter is already selected, a successful result is neither reported nor
            // applied.
            if (this.owner.currentFilter == null) {
                if ((this.owner.filterManager.filterMap != null) && (this.owner.filterManager.filterMap.get(this.index) != null)) {
                    this.owner.currentFilter = this.owner.filterManager.filterMap.get(this.index);
                    if (this.owner.currentFilter != null) {
                        Logger.info("filter", "download-filter:" + this.owner.currentFilter.id);
                    } else {
                        Logger.info("filter", "download-filter-null");
                    }
                    if (this.owner.currentFilter != null)
                        this.owner.currentFilter.downloadState = 2;
                }
                Logger.info("filter", "setFirstFilter:" + filter.id);
                if (this.owner.resultListener != null) {
                    this.owner.resultListener.onResult(1, this.owner.filterManager.fileHelper.getFilterPath(filter), filter.id);
                }
                // The pager rebuild runs only after createView has set filterPager; exceptions it
                // throws are printed and not rethrown.
                if (this.owner.filterPager != null)
                    try {
                        this.owner.filterPager.getAdapter().notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        } else if (this.owner.resultListener != null) {
            this.owner.resultListener.onResult(1, null, -1);
        }
    }
}
