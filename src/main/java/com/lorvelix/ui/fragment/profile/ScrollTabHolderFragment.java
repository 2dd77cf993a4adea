package com.lorvelix.ui.fragment.profile;

import android.app.Activity;

import com.lorvelix.ui.fragment.QDFragment;

/**
 * A page of the profile pager under a shared header: it tells the hosting screen how far its
 * content scrolled (mCallbacks), and the host moves it to the header's scroll, resizes its
 * background, or tells it of the navigation bar.
 */
public abstract class ScrollTabHolderFragment extends QDFragment {

    /**
     * The hosting screen of the pages.
     */
    public interface ScrollTabHolder {
        void onScroll(int delta);
    }

    protected ScrollTabHolder mCallbacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ScrollTabHolder) {
            mCallbacks = (ScrollTabHolder) activity;
        }
    }

    /**
     * Puts the content scrollHeight pixels below the top, as the header now stands.
     */
    public abstract void adjustScroll(int scrollHeight, int oldScrollHeight);

    public void onBgScoll(boolean isMax, int max_height, int delta) {
    }

    public void onNavBar(boolean exist, int nav_height) {
    }
}
