/*
 * Receives the result of a download started from a grid tap. A non-null result records the tapped
 * filter in ChannelHistoryManager and puts it first in the registry's myFilters. Whatever the
 * result, the my page's grid and the tapped grid are then refreshed so their cells rebind.
 */
package com.lorvelix.ui.controller;

import android.widget.BaseAdapter;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.manager.ChannelHistoryManager;
import com.lorvelix.network.http.data.result.Filter;

class FilterApplyCallback extends UICallBack {
    final CameraFilterItemClickListener parentListener;
    final Filter filter;
    final CameraFilterMenu.FilterGridAdapter adapter;
    FilterApplyCallback(CameraFilterItemClickListener parentListener, Filter filter, CameraFilterMenu.FilterGridAdapter adapter) {
        this.parentListener = parentListener;
        this.filter = filter;
        this.adapter = adapter;
    }

    @Override
    public void onUICallBack(Object result) {
        onFilterResult((Filter) result);
    }

    public void onFilterResult(Filter result) {
        if (result != null) {
            ChannelHistoryManager.getInstance().addFilter(this.filter);
            this.parentListener.owner.filterManager.myFilters.add(0, this.filter);
        }
        ((BaseAdapter) this.parentListener.owner.gridViews.get(0).getAdapter()).notifyDataSetChanged();
        this.adapter.notifyDataSetChanged();
    }
}
