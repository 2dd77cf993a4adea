/*
 * When MessageFragment's GIF animation ends, shows a static frame and the loading view, may reset
 * the page controller, then calls hideLoading.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.qdapp.R;

import pl.droidsonroids.gif.AnimationListener;

class MessageGifListener implements AnimationListener {
    final MessageFragment fragment;

    MessageGifListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCompleted() {
        this.fragment.gifView.setImageResource(R.drawable.static_frame_plane);
        this.fragment.loadingView.setVisibility(View.VISIBLE);
        // For example, with a page size of 20, a list of 17 or more rows sets the page controller
        // state to 0.
        if (this.fragment.listView.getCount() >= this.fragment.getPageSize() - 3) {
            this.fragment.pageController.setState(0);
        }
        this.fragment.hideLoading();
    }
}
