/*
 * Applies one page of the music list result. A refresh in progress clears the old songs and column
 * groups first, so a refresh replaces the list and other loads append to it. A null result changes
 * no data but still updates the adapter, the empty view and the loading flag.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.components.story.model.net.data.MusicSelecterList;

class MusicSelecterResultRunnable implements Runnable {
    final MusicSelecterFragment fragment;
    final MusicSelecterList musicList;

    MusicSelecterResultRunnable(MusicSelecterFragment musicselecterfragment, MusicSelecterList musicselecterlist) {
        super();
        fragment = musicselecterfragment;
        musicList = musicselecterlist;
    }

    @Override
    public void run() {
        fragment.dismissProgressDialog();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
            fragment.musicList.clear();
            fragment.clearGroupViews();
        }
        if (musicList != null) {
            // An empty page sets hasMore false, updates the empty view and clears loading, then
            // returns early.
            if (musicList.music_list == null || musicList.music_list.size() == 0) {
                fragment.hasMore = false;
                fragment.adapter.notifyDataSetChanged();
                // 0 and 8 are View.VISIBLE and View.GONE, the same test as the one below.
                fragment.emptyView.setVisibility(fragment.musicList.size() == 0 && fragment.groupViews.size() == 0 ? 0 : 8);
                fragment.loading = false;
                return;
            }
            // Column groups are shown only when the page has at least one; the page's songs are
            // then added after any songs from earlier pages.
            if (musicList.column_list != null && musicList.column_list.size() > 0) {
                MusicSelecterFragment.showColumnGroups(fragment, musicList.column_list);
            }
            fragment.musicList.addAll(musicList.music_list);
        }
        fragment.adapter.notifyDataSetChanged();
        // The empty view shows only when there are neither songs nor column groups.
        if (fragment.musicList.size() == 0 && fragment.groupViews.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.loading = false;
    }
}
