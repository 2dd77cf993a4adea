/*
 * The fragment's buildTagGroups runs on a worker thread. The result is copied into the fragment's
 * tagGroups on the UI thread, and then the adapter redraws.
 */
package com.lorvelix.ui.fragment.profile;

import android.os.AsyncTask;

import com.lorvelix.model.TagGroup;

import java.util.List;

/**
 * Builds the card's tag groups off the UI thread, then shows them with the card's name.
 */
class LoadTagsTask extends AsyncTask<Void, Void, List<TagGroup>> {
    final LogoShowFragment fragment;

    LoadTagsTask(LogoShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<TagGroup> doInBackground(Void... params) {
        return fragment.buildTagGroups();
    }

    @Override
    protected void onPostExecute(List<TagGroup> groups) {
        // A cancelled task, or a fragment without an activity, drops the result so that late
        // results never touch detached views.
        if (isCancelled() || fragment.getActivity() == null) {
            return;
        }
        fragment.tagGroups.clear();
        fragment.tagGroups.addAll(groups);
        if (fragment.card != null) {
            fragment.titleText.setText(fragment.card.name);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
