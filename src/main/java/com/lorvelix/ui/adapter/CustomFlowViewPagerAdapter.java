/*
 * Pager adapter over a fixed list of page views, where each page's key object is the view itself.
 * instantiateItem adds the view at a position to the container and returns it, and destroyItem
 * removes it again. isViewFromObject therefore compares the two by identity.
 */
package com.lorvelix.ui.adapter;

import com.lorvelix.utils.Logger;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;


import java.util.List;

public class CustomFlowViewPagerAdapter extends PagerAdapter {

    private static final String logTag = CustomFlowViewPagerAdapter.class.getSimpleName();

    private List<View> views;

    public CustomFlowViewPagerAdapter(List<View> views) {
        // Keeps the caller's list by reference, so getCount follows its current size.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // The default result keeps existing pages in place when notifyDataSetChanged is called.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView(views.get(position));
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        try {
            // Inserts the page at child index 0; an out-of-range position is logged and null is
            // returned.
            container.addView(views.get(position), 0);
            v = views.get(position);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }

        return v;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
