/*
 * Hot-story variant of the cover fragment, stored with home type 1, laid out on a six-span grid
 * and backed by a StoryHomeHotAdapter. It forwards the lazy resume, pause and stop callbacks to
 * that adapter, each time after the base class has handled the callback.
 */
package com.lorvelix.story.ui.fragment;

import android.os.Bundle;

import com.lorvelix.story.ui.adapter.StoryAdapter;
import com.lorvelix.story.ui.adapter.StoryHomeHotAdapter;
import com.lorvelix.utils.Logger;

public class StoryHomeHotFragment extends StoryCoverFragment {
    /**
     * Tag for this class's lifecycle logs.
     */
    String logTag = "StoryHomeHotFragment";

    public static StoryHomeHotFragment newInstance(boolean b) {
        StoryHomeHotFragment verticalHotFragment = new StoryHomeHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key.story.home.type", 1);
        bundle.putBoolean("intent_boolean_lazyLoad", b);
        verticalHotFragment.setArguments(bundle);
        return verticalHotFragment;
    }

    @Override
    protected int getSpanCount() {
        return 6;
    }

    @Override
    protected StoryAdapter createAdapter() {
        // Built once with type 1; later calls return the same adapter.
        if(adapter == null)adapter = new StoryHomeHotAdapter(getActivity(), 1, ref());
        return adapter;
    }

    @Override
    public void onResumeLazy() {
        Logger.log(logTag, "onResumeLazy");
        super.onResumeLazy();
        // The adapter is null until createAdapter has run, so forwarding is skipped before that.
        if (adapter != null) {
            // The cast relies on adapter being the StoryHomeHotAdapter built in createAdapter; any
            // other type would throw ClassCastException.
            StoryHomeHotAdapter naturalStoryAdapter = (StoryHomeHotAdapter) adapter;
            naturalStoryAdapter.onResume();
        }
    }


    @Override
    protected void onPauseLazy() {
        Logger.log(logTag, "onPauseLazy");
        // The base pause runs first, then the adapter is paused.
        super.onPauseLazy();
        if (adapter != null) {
            StoryHomeHotAdapter naturalStoryAdapter = (StoryHomeHotAdapter) adapter;
            naturalStoryAdapter.onPause();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        Logger.log(logTag, "onFragmentStopLazy");
        // The base stop handling runs before the adapter is told to stop.
        super.onFragmentStopLazy();
        if (adapter != null) {
            StoryHomeHotAdapter naturalStoryAdapter = (StoryHomeHotAdapter) adapter;
            naturalStoryAdapter.onStop();
        }
    }

}
