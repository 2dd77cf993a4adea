package com.lorvelix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvelix.components.common.widget.FragmentAdapter;

import java.util.List;

/**
 * The pager adapter of a fixed list of fragment pages: FragmentAdapter filled from the list.
 */
public class MainPagerAdapter extends FragmentAdapter {

    public MainPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        for (Fragment fragment : fragments) {
            addFragment(fragment);
        }
    }
}
