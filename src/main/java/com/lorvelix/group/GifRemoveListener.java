/*
 * Sits between a delete request and the caller. Once the server accepts, it removes each requested
 * gif from the local favourites and then forwards the reply. Errors and cancels pass through with
 * no local change.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.SettingsStore;
import com.lorvelix.model.gif.QdGif;

import java.util.ArrayList;

class GifRemoveListener implements ResultCallback {
    final GifManager owner;
    final ArrayList gifs;
    final ResultCallback listener;

    GifRemoveListener(GifManager owner, ArrayList gifs, ResultCallback listener) {
        this.owner = owner;
        this.gifs = gifs;
        this.listener = listener;
    }

    @Override
    public void onResp(Object arg) {
        // The raw list holds QdGif entries, as built by GifManager.removeGifs.
        for (QdGif gif : (ArrayList<QdGif>) gifs) {
            SettingsStore.getInstance().removeFavGif(gif);
        }
        listener.onResp(arg);
    }

    @Override
    public void onError(Object arg) {
        listener.onError(arg);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
