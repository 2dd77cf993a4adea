/*
 * Guest version of the story home: it inflates a title bar and a container and hosts one hot-story
 * child fragment in that container. The title bar's click listener is built with this fragment,
 * and refreshHot lets a caller scroll the hosted hot list back to the top.
 */
package com.lorvelix.story.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.fragment.QDFragment;

public class StoryGuestFragment extends QDFragment {
    StoryHomeHotFragment hotFragment;

    View rootView;

    @AndroidView(R.id.layout_story_title)
    private View titleBar;

    public static StoryGuestFragment newInstance(boolean b) {
        StoryGuestFragment newsFragment = new StoryGuestFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", b);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_story_guest, null, false);
        // Autowiring fills titleBar from rootView through its annotation; it has to run before the
        // click listener is set on it below.
        AndroidAutowire.autowireFragment(this, getClass(), rootView, getActivity());
        // After the activity is recreated, the child manager has already restored the earlier hot
        // fragment under this tag.
        hotFragment = (StoryHomeHotFragment) getChildFragmentManager().findFragmentByTag("StoryHomeHotFragment");
        // Does not throw if state is already saved, but the add can then be lost. A hot fragment
        // already present under the same tag is reused instead of adding another.
        if (hotFragment == null) {
            // The child is created with lazy loading turned off.
            hotFragment = StoryHomeHotFragment.newInstance(false);
            getChildFragmentManager().beginTransaction().add(R.id.container_fragment, hotFragment, "StoryHomeHotFragment").commitAllowingStateLoss();
        }
        titleBar.setOnClickListener(titleClickListener);
        return rootView;
    }

    public void refreshHot() {
        // Does nothing while detached or before onCreateView has set hotFragment.
        if (isAdded())
            if (hotFragment != null) {
                hotFragment.scrollToTop();
            }
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onCreateView
     * attaches it.
     */
    View.OnClickListener titleClickListener = new GuestClickListener(this);
}
