package com.lorvelix.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Load of a picked paster into the view PasterPickListener added to the edit layout: a paster
 * that fails to load takes its empty view off the layout again.
 */
class PasterLoadListener extends SimpleImageLoadingListener {
    final PasterPickListener listener;

    PasterLoadListener(PasterPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
