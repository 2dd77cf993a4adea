/*
 * Handles the music detail response requested by MusicSelecterAdapter. On success the
 * StoryMusicDetail goes into the args Bundle as "extraData", the progress dialog is dismissed and
 * MusicEditActivity is opened with those args. On failure the dialog is dismissed and a toast
 * shows the error text. Both paths need the adapter's context to be a MusicActivity.
 */
package com.lorvelix.ui.adapter;

import android.os.Bundle;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.story.model.net.data.StoryMusicDetail;
import com.lorvelix.ui.activity.MusicActivity;
import com.lorvelix.ui.activity.MusicEditActivity;
import com.lorvelix.ui.controller.VideoEditFlowManager;

class MusicDetailCallback implements NetCallback {
    final MusicSelecterAdapter adapter;
    final Bundle args;

    MusicDetailCallback(MusicSelecterAdapter adapter, Bundle args) {
        this.adapter = adapter;
        this.args = args;
    }

    @Override
    public void onSuccess(Object o) {
        // The success payload is cast to StoryMusicDetail; any other type throws
        // ClassCastException.
        onDetailLoaded((StoryMusicDetail) o);
    }

    @Override
    public void onFailed(Object o) {
        // The failure payload is cast to String and used as the message.
        onDetailFailed((String) o);
    }

    public void onDetailFailed(String errMsg) {
        ((MusicActivity) adapter.context).dismissProgressDialog();
        ((MusicActivity) adapter.context).showToast("获取音乐数据失败:" + errMsg);
    }

    public void onDetailLoaded(StoryMusicDetail detail) {
        // 直接存放从网络加载
        args.putSerializable("extraData", detail);
        ((MusicActivity) adapter.context).dismissProgressDialog();
        // The Bundle already holds the title, artist, data and type values set in onClick.
        VideoEditFlowManager.getInstance().navigateTo(((MusicActivity) adapter.context), MusicEditActivity.class, args);
    }
}
