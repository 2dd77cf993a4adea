/*
 * Sits between a gif add request and the caller. After the server accepts, it adds each sent gif
 * to the local favourites in SettingsStore and then forwards the reply unchanged.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.SettingsStore;
import com.lorvelix.model.gif.QdGif;

import java.util.ArrayList;

class GifSaveListener implements ResultCallback {
    final GifManager owner;
    final ArrayList gifs;
    final ResultCallback listener;

    GifSaveListener(GifManager owner, ArrayList gifs, ResultCallback listener) {
        this.owner = owner;
        this.gifs = gifs;
        this.listener = listener;
    }

    @Override
    public void onResp(Object arg) {
        for (QdGif gif : (ArrayList<QdGif>) gifs) {
            SettingsStore.getInstance().addFavGif(gif);
        }
        listener.onResp(arg);
    }

    @Override
    public void onError(Object arg) {
        // On failure nothing is stored locally, so the local favourites stay as they were.
        listener.onError(arg);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
