/*
 * Receives the result of a gif collect request and moves the outcome onto the UI thread. A
 * response posts GifCollectSuccessTask and an error posts GifCollectFailTask, and both read the
 * views held here.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

class GifCollectCallback implements ResultCallback {
    final GifItem owner;
    final View collectIcon;
    final ImageView collectButton;
    final ImageView loadingIcon;

    GifCollectCallback(GifItem owner, View collectIcon, ImageView collectButton, ImageView loadingIcon) {
        this.owner = owner;
        this.collectIcon = collectIcon;
        this.collectButton = collectButton;
        this.loadingIcon = loadingIcon;
    }

    @Override
    public void onResp(Object o) {
        UiThreadHelper.post(new GifCollectSuccessTask(this));
    }

    @Override
    public void onError(Object o) {
        UiThreadHelper.post(new GifCollectFailTask(this));
    }

    /**
     * A cancel posts no task, so neither UI update runs.
     */
    @Override
    public void onCancel() {

    }
}
