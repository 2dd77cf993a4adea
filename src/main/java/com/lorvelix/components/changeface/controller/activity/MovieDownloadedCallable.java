/*
 * call() only posts UI-thread work that hides the loading view, makes the filter the activity's
 * current scene and re-checks its file.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.components.changeface.network.http.data.response.MovieFilter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

import java.util.concurrent.Callable;

/**
 * After a scene's clip is downloaded, hides the loading view and checks the file again on the UI
 * thread.
 */
class MovieDownloadedCallable
        implements Callable<Void>
{
    final MoviePreviewActivity activity;
    final MovieFilter filter;

    MovieDownloadedCallable(MoviePreviewActivity activity, MovieFilter filter)
    {
        this.activity = activity;
        this.filter = filter;
    }

    public Void call()
            throws Exception
    {
        // Android views may only be touched on the UI thread, and call() returns null at once
        // without waiting for the posted work.
        this.activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                ViewVisibilityUtils.hide(activity.mLoadingView);
                activity.mMovieFilter = MovieDownloadedCallable.this.filter;
                activity.checkFileOk(MovieDownloadedCallable.this.filter);
            }
        });
        return null;
    }
}
