/*
 * Switches the album fragment between its list and grid views when a tab is checked: it sets the
 * fragment's mode, shows one scroller and hides the other, runs animateSlide, then calls
 * refreshData.
 */
package com.lorvelix.ui.fragment.profile;

import android.view.View;
import android.widget.RadioGroup;

/**
 * The album's tabs: the moments tab shows the paged list, the other the grid.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AlbumShowFragment fragment;

    TabCheckListener(AlbumShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the moment tab's counts as grid mode.
        fragment.listMode = checkedId == fragment.momentTab.getId();
        fragment.pageScroller.setVisibility(fragment.listMode ? View.VISIBLE : View.GONE);
        fragment.gridScroller.setVisibility(fragment.listMode ? View.GONE : View.VISIBLE);
        fragment.animateSlide(fragment.listMode);
        fragment.refreshData();
    }
}
