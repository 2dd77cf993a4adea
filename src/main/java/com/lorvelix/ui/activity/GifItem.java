package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.lorvelix.group.GifManager;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.QDAnimUtils;

/**
 * One gif of the search grid; collecting it saves it to the user's favourites.
 */
class GifItem {
    final GifSearchResultActivity.GifSearchAdapter adapter;
    final QdGif gif;

    GifItem(GifSearchResultActivity.GifSearchAdapter adapter, QdGif gif) {
        this.adapter = adapter;
        this.gif = gif;
    }

    /**
     * Hides the collect button and runs the loading icon until the save answers.
     */
    void collect(View collectIcon, ImageView collectButton, ImageView loadingIcon) {
        collectButton.setVisibility(View.INVISIBLE);
        loadingIcon.setVisibility(View.VISIBLE);
        QDAnimUtils.doFrameAnim(loadingIcon, R.drawable.msg_loading_anim);
        GifManager.getInstance().saveGif(gif, null, new GifCollectCallback(this, collectIcon, collectButton, loadingIcon));
    }
}
