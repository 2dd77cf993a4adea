/*
 * Handles taps on the grid cells that CameraFilterMenu's pager builds, choosing by the cell's view
 * type. Type 1, the banner cell, reports result code -11 to the menu's result listener. Type 2,
 * the settings cell, opens the filter manager dialog and hides the menu. Ordinary cells either
 * toggle the selected filter or start its download, with completion handed to FilterApplyCallback.
 * The class reads and writes the owner's currentFilter, filterPager and listeners directly, and
 * each branch pairs the trace engine's enter call with an exit call.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.network.http.data.result.Filter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CameraFilterItemClickListener implements AdapterView.OnItemClickListener {
    final CameraFilterMenu owner;

    CameraFilterItemClickListener(CameraFilterMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The cast holds because every GridView the menu's pager creates with this listener gets a
        // FilterGridAdapter.
        final CameraFilterMenu.FilterGridAdapter adapter = (CameraFilterMenu.FilterGridAdapter) adapterView.getAdapter();
        if (adapter.getItemViewType(position) == 1) {
            if (this.owner.resultListener != null) {
                this.owner.resultListener.onResult(-11, null, -1);
            }
            NBSEventTraceEngine.onItemClickExit();
        } else if (adapter.getItemViewType(position) == 2) {
            this.owner.showFilterManager();
            this.owner.hideView();
            if (this.owner.listener != null)
                this.owner.listener.onSettingsClicked();
            NBSEventTraceEngine.onItemClickExit();
        } else {
            final Filter filter = adapter.getFilterAt(position);
            if (filter.downloadState == 2) {
                // Tapping the filter that is already selected clears the selection and reports a
                // null path with id -1. Tapping another filter selects it, reports its file path
                // and id, shows its description and then checks its lock.
                if ((this.owner.currentFilter != null) && (this.owner.currentFilter.id == filter.id)) {
                    this.owner.currentFilter = null;
                    // The pager adapter's getItemPosition returns POSITION_NONE, so removing the
                    // views and notifying makes every page instantiate again and rebind each
                    // cell's selected mark.
                    this.owner.filterPager.removeAllViews();
                    this.owner.filterPager.getAdapter().notifyDataSetChanged();
                    if (this.owner.resultListener != null)
                        this.owner.resultListener.onResult(1, null, -1);
                } else {
                    this.owner.currentFilter = filter;
                    this.owner.filterPager.removeAllViews();
                    this.owner.filterPager.getAdapter().notifyDataSetChanged();
                    if (this.owner.resultListener != null) {
                        this.owner.resultListener.onResult(1, this.owner.filterManager.fileHelper.getFilterPath(filter), filter.id);
                    }
                    this.owner.applyFilter(filter);
                    this.owner.checkLockedFilter();
                }
            } else {
                // Only state 0 goes on to start a download; any other state besides 2 returns here
                // without touching the grid.
                if (filter.downloadState != 0) {
                    // 下载中
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                // 下载过滤器
                if (filter.supportVersion <= 2.0160716E07F) {
                    // 如果支持版本 小于当前APP的版本支持
                    this.owner.filterManager.downloadFilter(new FilterApplyCallback(this, filter, adapter), filter);
                    // Refreshing at once lets the tapped cell rebind right after the request is
                    // queued; FilterApplyCallback refreshes it again when the result arrives.
                    adapter.notifyDataSetChanged();
                } else {
                    // A filter whose supportVersion is above the fixed threshold is not
                    // downloaded; a dismissible dialog is shown instead.
                    this.owner.showVersionUnsupportedDialog();
                }
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
