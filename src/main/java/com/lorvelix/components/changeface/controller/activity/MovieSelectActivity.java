/*
 * Lists movie scenes, first from the reply cached in ComponentCache and then from the server reply
 * handed to MovieResponseCallback, which caches it in turn. Before the adapter shows a list,
 * refreshDownloadState marks each scene by whether its clip file exists, and a network reply also
 * deletes clips of scenes no longer listed. onResume marks them again, since the preview downloads
 * clips. Tapping a scene opens MoviePreviewActivity through MovieItemClickListener.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.controller.adapter.FaceMoviewAdapter;
import com.lorvelix.components.changeface.network.http.data.FaceRequestData;
import com.lorvelix.components.changeface.network.http.data.response.MovieFilter;
import com.lorvelix.components.changeface.network.http.data.response.MovieResponse;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;

import java.io.File;
import java.util.List;

/**
 * Movie face swap: the movie scenes of the server (api/movieselectview/resource?myplay, cached),
 * each marked downloaded or not; a scene opens its preview.
 */
public class MovieSelectActivity extends QDActivity {

    FaceMoviewAdapter mAdapter;
    MovieResponse mMovieResponse;
    /**
     * Position of the scene last opened, set by MovieItemClickListener.
     */
    int mCurPos;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MovieSelectActivity.class));
    }

    /**
     * Where a scene's resource is kept once downloaded.
     */
    public static File getMovieFile(Context context, MovieFilter filter) {
        // Scene 12 at resVersion 3 maps to changeface/movie/12_3 under the app's files folder, so
        // a new version gets a new name, and the preview uses this same path.
        return new File(context.getFilesDir(), "changeface" + File.separator + "movie" + File.separator
                + filter.id + "_" + filter.resVersion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_select);
        MovieSelectClickListener clickListener = new MovieSelectClickListener(this);
        findViewById(R.id.action_close).setOnClickListener(clickListener);
        findViewById(R.id.action_right).setOnClickListener(clickListener);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_movie);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FaceMoviewAdapter(this);
        mAdapter.setOnItemClickLitener(new MovieItemClickListener(this));
        recyclerView.setAdapter(mAdapter);
        // A cached reply fills the list at once, with fromNetwork false so no files are deleted on
        // the strength of the cached list.
        mMovieResponse = ComponentCache.getInstance().loadObjectByKey("cache.changeface.movie", MovieResponse.class);
        if (mMovieResponse != null) {
            refreshDownloadState(mMovieResponse.movieList, false);
            mAdapter.updateData(mMovieResponse);
        }
        // When the server reply arrives, it replaces the stored response, the cache and the
        // adapter data.
        new FaceRequestData().getMyPlayList(new MovieResponseCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clips downloaded in the preview show as downloaded on returning here.
        if (mMovieResponse != null) {
            refreshDownloadState(mMovieResponse.movieList, false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks each scene downloaded (2) or not (0); with fromNetwork, kept files of scenes no longer
     * listed are deleted.
     */
    final void refreshDownloadState(List<MovieFilter> list, boolean fromNetwork) {
        if (list == null) {
            return;
        }
        for (MovieFilter filter : list) {
            filter.downloadState = getMovieFile(this, filter).exists() ? 2 : 0;
        }
        // The folder that getMovieFile names files in.
        File dir = new File(getFilesDir(), "changeface" + File.separator + "movie");
        // list returns null when the folder does not exist yet, which skips the cleanup.
        String[] names = dir.list();
        if (fromNetwork && names != null) {
            for (String name : names) {
                boolean listed = false;
                for (MovieFilter filter : list) {
                    // A file is kept if it matches any listed scene's current name: with scene 12
                    // now at version 3, an old 12_2 is deleted.
                    listed |= name.equals(getMovieFile(this, filter).getName());
                }
                if (!listed) {
                    new File(dir, name).delete();
                }
            }
        }
    }
}
