/*
 * Pages a list of ready-made views, each view serving as its own page key.
 */
package com.lorvelix.ui.fragment.profile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ProfileCardPagerAdapter extends PagerAdapter {
    List<View> views;

    public int getCount() {
        return views.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     * Adds the view at index 0 and returns it, so isViewFromObject matches it by identity and
     * destroyItem removes that same view.
     */
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }
}
