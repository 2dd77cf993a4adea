/*
 * On a non-null scene-list reply, stores it on the select activity, saves it in ComponentCache
 * under "cache.changeface.movie", refreshes the download state of its movie list, then hands it to
 * the adapter.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.network.http.data.response.MovieResponse;
import com.lorvelix.components.common.network.UICallBack;

/**
 * Keeps and caches the scene list reply, then refreshes the download state and the list.
 */
class MovieResponseCallback
        extends UICallBack<MovieResponse>
{
    final MovieSelectActivity activity;

    MovieResponseCallback(MovieSelectActivity activity)
    {
        this.activity = activity;
    }

    public void onUICallBack(MovieResponse movieResponse)
    {
        // A null reply changes nothing, so the previous reply and the list on screen stay as they
        // were.
        if (movieResponse != null)
        {
            this.activity.mMovieResponse = movieResponse;
            ComponentCache.getInstance().saveObjectByKey("cache.changeface.movie", movieResponse);
            this.activity.refreshDownloadState(movieResponse.movieList, true);
            this.activity.mAdapter.updateData(movieResponse);
        }
    }
}
