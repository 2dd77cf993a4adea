/*
 * Friend-story variant of the cover fragment, stored with home type 0, laid out on a two-span grid
 * and backed by a plain StoryAdapter.
 */
package com.lorvelix.story.ui.fragment;

import android.os.Bundle;

import com.lorvelix.story.ui.adapter.StoryAdapter;

public class StoryHomeFriendFragment extends StoryCoverFragment {
    public static StoryHomeFriendFragment newInstance(boolean b) {
        StoryHomeFriendFragment verticalFreFragment = new StoryHomeFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key.story.home.type", 0);
        bundle.putBoolean("intent_boolean_lazyLoad", b);
        verticalFreFragment.setArguments(bundle);
        return verticalFreFragment;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected StoryAdapter createAdapter() {
        // The adapter is created on the first call and the same one is returned afterwards; its
        // type 0 matches the argument stored in newInstance.
        if(adapter == null)adapter = new StoryAdapter(getActivity(), 0, ref() );
        return adapter;
    }
}
