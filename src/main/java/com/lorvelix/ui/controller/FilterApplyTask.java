/*
 * Queued onto the GL view by PlainPreparedListener; looks up the config string for the owning
 * player's current filter name and applies it to the view.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.model.FilterManager;

class FilterApplyTask implements Runnable {
    final PlainPreparedListener owner;

    FilterApplyTask(PlainPreparedListener plainPreparedListener) {
        this.owner = plainPreparedListener;
    }

    @Override
    public void run() {
        String config = FilterManager.getInstance().getFilterParam(owner.owner.filterName);
        owner.owner.glView.setFilterWithConfig(config);
    }
}
