/*
 * Serves a caller-supplied list of FunnyActionBaseFragment pages to a FragmentPagerAdapter, with
 * getItem and getFragment both returning the list entry at the given position.
 */
package com.lorvelix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvelix.ui.fragment.FunnyActionBaseFragment;

import java.util.ArrayList;

public class FunnyPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<FunnyActionBaseFragment> fragments;

    public FunnyPagerAdapter(FragmentManager fm, ArrayList<FunnyActionBaseFragment> data) {
        super(fm);
        fragments = data;
    }

    @Override
    public Fragment getItem(int i) {
        return getFragment(i);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    public FunnyActionBaseFragment getFragment(int position) {
        return fragments.get(position);
    }
}
