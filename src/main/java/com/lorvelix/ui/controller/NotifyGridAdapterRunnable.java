/*
 * Runnable that refreshes the grid on one filter page: it takes the grid view at the stored
 * position from the menu's gridViews and notifies its adapter, which must be a BaseAdapter.
 */
package com.lorvelix.ui.controller;

import android.widget.BaseAdapter;

class NotifyGridAdapterRunnable implements Runnable {
    final CameraFilterMenu.FilterPagerAdapter owner;
    final int position;

    NotifyGridAdapterRunnable(CameraFilterMenu.FilterPagerAdapter filterPagerAdapter, int position) {
        this.owner = filterPagerAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        ((BaseAdapter) this.owner.menu.gridViews.get(this.position).getAdapter()).notifyDataSetChanged();
    }
}
