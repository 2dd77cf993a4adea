/*
 * New-story variant of the cover fragment, stored with home type 2, laid out on a three-span grid
 * and backed by a StoryNewAdapter.
 */
package com.lorvelix.story.ui.fragment;

import android.os.Bundle;

import com.lorvelix.story.ui.adapter.StoryAdapter;
import com.lorvelix.story.ui.adapter.StoryNewAdapter;

public class StoryHomeNewFragment extends StoryCoverFragment{
    public static StoryHomeNewFragment newInstance(boolean b) {
        StoryHomeNewFragment verticalNewFragment = new StoryHomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key.story.home.type", 2);
        bundle.putBoolean("intent_boolean_lazyLoad", b);
        verticalNewFragment.setArguments(bundle);
        return verticalNewFragment;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }


    @Override
    protected StoryAdapter createAdapter() {
        // Created only on the first call and reused after that; the type 2 passed in matches the
        // argument stored by newInstance.
        if(adapter == null)adapter = new StoryNewAdapter(getActivity(), 2, ref());
        return adapter;
    }
}
