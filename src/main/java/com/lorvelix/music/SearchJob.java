/*
 * Runs a music search as an SDK pool job. run calls the blocking MusicSearchManager.search with
 * the stored arguments and keeps the result in a field, and onPostRun hands that result to the
 * listener when one was given.
 */
package com.lorvelix.music;

import com.baidu.music.manager.Job;
import com.baidu.music.model.SearchResult;
import com.baidu.music.onlinedata.SearchManager;

class SearchJob extends Job {

    final MusicSearchManager owner;

    final String query;
    final int page;
    final int pageSize;
    final SearchManager.SearchListener listener;
    SearchResult result;

    SearchJob(MusicSearchManager owner, String query, int page, int pageSize, SearchManager.SearchListener listener) {
        this.owner = owner;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        this.listener = listener;
    }


    @Override
    protected void run() {
        result = owner.search(query, page, pageSize);
    }

    @Override
    protected void onPostRun() {
        if (listener != null) {
            listener.onSearchMusic(result);
        }
    }
}
