/*
 * Handles the reply that lists favourite gifs. It parses the JSON text with Gson, replaces the
 * locally stored favourites with the returned gifs, and then hands the unparsed reply on to the
 * caller.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.SettingsStore;
import com.lorvelix.model.gif.GetGifsRes;
import com.lorvelix.model.gif.QdGif;
import com.google.gson.Gson;

class FavGifsListener implements ResultCallback {
    final GifManager owner;
    final ResultCallback listener;

    FavGifsListener(GifManager owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResp(Object arg) {
        Gson gson = new Gson();
        GetGifsRes gifsRes = gson.fromJson(arg.toString(), GetGifsRes.class);
        // The removal comes before the loop, so each reply starts from an emptied "FavGifs" entry
        // instead of adding onto the previous one.
        SettingsStore.getInstance().remove("FavGifs");
        for (QdGif gif : gifsRes.gifs) {
            SettingsStore.getInstance().addFavGif(gif);
        }
        if (listener != null) {
            listener.onResp(arg);
        }
    }

    @Override
    public void onError(Object arg) {
        if (listener != null) {
            listener.onError(arg);
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
