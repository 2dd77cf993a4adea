/*
 * Forwards a story tap from ProStoryAdapter to MeFragment's data controller, which opens the story
 * at that adapter position.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.ui.adapter.ProStoryAdapter;

class MeItemClickListener implements ProStoryAdapter.OnStoryItemClickListener {
    final MeFragment fragment;

    MeItemClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.dataController.openStory(position);
    }
}
