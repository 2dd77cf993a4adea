/*
 * Runs on the UI thread after a successful collect. It swaps the collect icon to the collected
 * drawable and sets the gif's fav to 1, so later reads see it as collected.
 */
package com.lorvelix.ui.activity;

import android.widget.ImageView;

import com.lorvelix.qdapp.R;

class GifCollectSuccessTask implements Runnable {
    final GifCollectCallback source;

    GifCollectSuccessTask(GifCollectCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (source.collectIcon instanceof ImageView) {
            source.owner.adapter.activity.collectGif(source.collectButton, source.loadingIcon, 1);
        }
        ((ImageView) source.collectIcon).setImageResource(R.drawable.gif_btn_pop_collected);
        source.owner.gif.fav = 1;
    }
}
