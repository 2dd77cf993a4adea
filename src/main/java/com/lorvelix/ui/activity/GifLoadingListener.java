/*
 * Drives a loading indicator in a gif search result cell while its gif loads. On start it shows
 * the holder's image view running the msg_loading_anim frame animation. On completion it hides
 * that view, stops the animation and clears its drawable.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.QDAnimUtils;
import com.lorvelix.image.gif.listener.SimpleGifLoadingListener;

import pl.droidsonroids.gif.GifDrawable;

class GifLoadingListener extends SimpleGifLoadingListener {
    final GifSearchResultActivity.GifSearchAdapter adapter;
    final GifSearchResultActivity.GifSearchAdapter.GifSearchViewHolder holder;

    GifLoadingListener(GifSearchResultActivity.GifSearchAdapter adapter, GifSearchResultActivity.GifSearchAdapter.GifSearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The base class runs first so its own start handling is kept.
        super.onLoadingStarted(imageUri, view);
        ViewVisibilityUtils.show(holder.image);
        QDAnimUtils.doFrameAnim(holder.image, R.drawable.msg_loading_anim);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, GifDrawable loadedImage) {
        ViewVisibilityUtils.hide(holder.image);
        holder.image.clearAnimation();
        // Nulling the drawable drops the animation frames from the hidden view.
        holder.image.setImageDrawable(null);
    }
}
