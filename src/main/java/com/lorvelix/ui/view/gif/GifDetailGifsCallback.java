/*
 * Handles the outcome of a gif request for a GifDetailView: a successful response's text is parsed
 * as GetGifsRes JSON and its gifs are appended to the view's list, while errors and cancellation
 * are only printed.
 */
package com.lorvelix.ui.view.gif;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.gif.GetGifsRes;
import com.google.gson.Gson;

class GifDetailGifsCallback implements ResultCallback {

    final GifDetailView detailView;

    GifDetailGifsCallback(GifDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onResp(Object o) {
        // 请求成功
        System.out.println(o.toString());
        GetGifsRes res = new Gson().fromJson(o.toString(), GetGifsRes.class);
        detailView.mGifs.addAll(res.getGifs());
        // Empty message 1 goes out only after the append, so the handler finds the new gifs.
        detailView.mHandle.sendEmptyMessage(1);
    }

    @Override
    public void onError(Object o) {
        // 请求失败
        System.out.println(o.toString());
    }

    @Override
    public void onCancel() {
        // 请求取消
        System.out.println("onCancel");
    }
}
