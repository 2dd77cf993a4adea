/*
 * Binds the movie list of a MovieResponse to RecyclerView cards. Each card shows a thumbnail, two
 * text fields and a state icon chosen from the entry's download and lock state. A whole response
 * is swapped in through updateData, which refreshes everything. addData and removeData only post
 * insert and remove notifications, so the caller must first change the list returned by getData. A
 * tap on a thumbnail reports the bound position to the OnItemClickLitener.
 */
package com.lorvelix.components.changeface.controller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvelix.components.changeface.network.http.data.response.MovieFilter;
import com.lorvelix.components.changeface.network.http.data.response.MovieResponse;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.RoundAspectImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class FaceMoviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD_SCHOOL = 0;
    private static final int TYPE_SCHOOL = 1;

    /**
     * Null until updateData is called; every read checks both it and its movieList, so with no
     * response the adapter shows zero items.
     */
    private MovieResponse mMovieResponse;
    private LayoutInflater mInflater;
    private Context mContext;
    private DisplayImageOptions opts;
    public boolean isClickToCamera;

    public FaceMoviewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        opts = new DisplayImageOptions.Builder().cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500,true,false,false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true).build();
    }

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Returns null for negative or out-of-range positions, and when no list is loaded, instead of
     * throwing.
     */
    public MovieFilter getItem(int pos){
        if(mMovieResponse != null && mMovieResponse.movieList != null){
            List<MovieFilter> movies = mMovieResponse.movieList;
            if(pos >= 0 && pos < movies.size()){
                return movies.get(pos);
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return (mMovieResponse != null && mMovieResponse.movieList != null)? mMovieResponse.movieList.size(): 0;
    }

    public void updateData(MovieResponse data) {
        mMovieResponse = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the response's own list, not a copy, so edits to it change what is shown once a
     * notification is posted; returns null when no response is set.
     */
    public ArrayList<MovieFilter> getData() {
        return mMovieResponse != null? mMovieResponse.movieList: null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FilmHolder filmHolder = (FilmHolder) holder;
        // Clearing the thumbnail first stops a recycled card from showing the previous movie's
        // image while the new one loads, or when the new entry has no icon.
        filmHolder.mIvThumb.setImageDrawable(null);
        ViewVisibilityUtils.show(filmHolder.mSchoolInfoLayout);

        if(mMovieResponse != null && mMovieResponse.movieList != null){
            MovieFilter movieFilter = mMovieResponse.movieList.get( position );
            filmHolder.mTvViewNum.setText(movieFilter.actor);
            filmHolder.mTvSchoolName.setText(movieFilter.movie_name);
            if (!TextUtils.isEmpty(movieFilter.icon)) {
                ImageLoader.getInstance().displayImage(movieFilter.icon, filmHolder.mIvThumb,opts);
            }
            ViewVisibilityUtils.show(filmHolder.mStateView);
            // downloadState 0 and 1 hide the progress bar and show the download icon; state 2
            // hides the progress bar and shows the lock icon unless lockType is 0, in which case
            // the state icon is hidden.
            switch (movieFilter.downloadState) {
                case 0:
                case 1:
                    ViewVisibilityUtils.hide(filmHolder.pgLoading);
                    ViewVisibilityUtils.show(filmHolder.mStateView);
                    filmHolder.mStateView.setImageResource(R.drawable.changeface_icon_download);
                    filmHolder.mIvThumb.setAlpha(1.0f);
                    break;
                case 2:
                    filmHolder.pgLoading.setVisibility(View.GONE);
                    if (movieFilter.lockType == 0) {
                        ViewVisibilityUtils.hide(filmHolder.mStateView);
                    } else {
                        ViewVisibilityUtils.show(filmHolder.mStateView);
                        filmHolder.mStateView.setImageResource(R.drawable.changeface_icon_lock);
                    }
                    filmHolder.mIvThumb.setAlpha(1.0f);
                    break;
            }

            // The listener receives the position captured at bind time, which the caller can pass
            // to getItem.
            filmHolder.mIvThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the card takes its layout params
        // from the RecyclerView, which attaches the card itself.
        RecyclerView.ViewHolder holder = new FilmHolder( mInflater.inflate(R.layout.item_changeface_movie, parent, false) );
        return holder;
    }

    /**
     * Only notifies; the entry must already be inserted at position in the list from getData, and
     * removeData likewise expects it to be removed already.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    public class FilmHolder extends RecyclerView.ViewHolder {

        TextView mTvViewNum;
        RoundAspectImageView mIvThumb;
        TextView mTvSchoolName;
        public ProgressBar pgLoading;
        ImageView mStateView;
        View mSchoolInfoLayout;

        public FilmHolder(View itemView) {
            super(itemView);
            mTvViewNum = (TextView) itemView.findViewById(R.id.tv_view_num);
            mIvThumb = (RoundAspectImageView) itemView.findViewById(R.id.iv_story_thumb);
            mTvSchoolName = (TextView) itemView.findViewById(R.id.tv_school_name);
            mSchoolInfoLayout = itemView.findViewById(R.id.layout_school_info);
            mStateView = (ImageView) itemView.findViewById(R.id.iv_state);
            pgLoading = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }

}
