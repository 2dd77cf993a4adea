/*
 * Third step of saving an uploaded gif. It takes the server-assigned id from the first gif in the
 * reply, marks the gif as a favourite, and saves it through GifManager.addGifs, with
 * GifJsonListener reporting the outcome.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.gif.GetGifsRes;
import com.lorvelix.model.gif.QdGif;

import java.util.ArrayList;

class GifIdListener implements ResultCallback {
    final GifUploadListener parent;
    final QdGif gif;

    GifIdListener(GifUploadListener parent, QdGif gif) {
        this.parent = parent;
        this.gif = gif;
    }

    @Override
    public void onResp(Object arg) {
        GetGifsRes gifsRes = parent.owner.gson.fromJson(arg.toString(), GetGifsRes.class);
        gif.id = gifsRes.gifs.get(0).id;
        gif.fav = 1;
        ArrayList<QdGif> list = new ArrayList<>();
        list.add(gif);
        parent.owner.addGifs(list, new GifJsonListener(this));
    }

    @Override
    public void onError(Object arg) {
        // Errors and cancels go straight to the original caller, which is held by the upload step.
        parent.listener.onError(arg);
    }

    @Override
    public void onCancel() {
        parent.listener.onCancel();
    }
}
