/*
 * Keeps the filter menu's tab list, indicator bar and myButton in step with the ViewPager. Page 0
 * selects myButton and hides the bar. A later page scrolls the tab list to its category, shows the
 * bar and clears that category's hasNew flag. While scrolling, the bar slides by whole bar widths,
 * one page behind the page index.
 */
package com.lorvelix.ui.controller;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.network.http.data.result.FilterList;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterPageChangeListener implements ViewPager.OnPageChangeListener {

    final CameraFilterMenu owner;

    FilterPageChangeListener(CameraFilterMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        // Reselecting the current page does nothing, so the tab adapter is not refreshed and no
        // cache write happens.
        if (this.owner.selectedIndex != arg0) {
            if (this.owner.selectedIndex > arg0) {
            }
            this.owner.selectedIndex = arg0;
            if (this.owner.selectedIndex > 0) {
                // Tab positions are also one behind pages, so page 2 scrolls the tab list to
                // position 1.
                this.owner.tabRecyclerView.smoothScrollToPosition(this.owner.selectedIndex - 1);
                this.owner.myButton.setSelected(false);
                this.owner.barView.setVisibility(View.VISIBLE);
                // Page indexes run one ahead of categories, so page 3 reads categories.get(2).
                FilterList filters = this.owner.filterManager.categories.get(this.owner.selectedIndex - 1);
                // The cleared hasNew flag is kept by saving the whole category list, and only when
                // the flag was set.
                if (filters.hasNew) {
                    filters.hasNew = false;
                    ComponentCache.getInstance().saveObject(owner.filterManager.categoryCache);
                }
            } else {
                this.owner.barView.setVisibility(View.INVISIBLE);
                this.owner.myButton.setSelected(true);
            }
            // The refresh runs after every real page change, so the tab list redraws its selection
            // for both branches.
            this.owner.tabAdapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        Log.i("onPageScrolled", "arg0:" + arg0 + "arg1:" + arg1 + "arg2:" + arg2 + "scrollX" + this.owner.tabRecyclerView.getScaleX());
        // The bar's x is (page - 1 + offset) times its own width; page 2 scrolled halfway with a
        // 120 px bar gives (1 + 0.5) * 120 = 180. During scrolls from page 0 the bar is not moved.
        if (arg0 > 0)
            this.owner.barView.setX((arg0 - 1 + arg1) * this.owner.barView.getWidth());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
