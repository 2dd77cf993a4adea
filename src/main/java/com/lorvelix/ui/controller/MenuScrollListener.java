/*
 * Scrolls the indicator bar's parent by the same dx and dy as the tab strip, so the bar stays
 * lined up with the scrolled tabs.
 */
package com.lorvelix.ui.controller;

import android.support.v7.widget.RecyclerView;

class MenuScrollListener extends RecyclerView.OnScrollListener {
    final CameraFilterMenu owner;

    MenuScrollListener(CameraFilterMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.owner.parentContainer.scrollBy(dx, dy);
    }
}
