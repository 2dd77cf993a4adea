/*
 * Posted to the UI thread by reloadFilterList: recounts new categories, then rebinds the tabs and
 * rebuilds the pager for whichever adapters exist.
 */
package com.lorvelix.ui.controller;

class ReloadRunnable implements Runnable {
    final CameraFilterMenu owner;

    ReloadRunnable(CameraFilterMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.updateNewCount();
        if (this.owner.tabAdapter != null)
            this.owner.tabAdapter.notifyDataSetChanged();
        if (this.owner.pagerAdapter != null)
            this.owner.pagerAdapter.notifyDataSetChanged();
    }
}
