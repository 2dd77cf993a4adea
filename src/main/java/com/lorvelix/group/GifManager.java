/*
 * Process-wide front for the current user's favourite gifs and gif themes. Each call builds a
 * fresh GifThemeRequester, passes the current user's jid, and wraps the callback in
 * ListenerCallback. Saving and removing favourites insert a listener that updates SettingsStore
 * before the caller hears back. saveGif may run a chain of steps: file upload, gif registration,
 * id lookup and favourite save, where each step's listener starts the next.
 */
package com.lorvelix.group;

import android.text.TextUtils;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.model.gif.QdThemes;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.network.http.data.GifThemeRequester;
import com.lorvelix.utils.FileUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;

public class GifManager {
    private static final String TAG = GifManager.class.getSimpleName();
    /**
     * Shared with the listener classes in this package, which use it to parse replies and to
     * serialize the gif they hand back.
     */
    Gson gson = new Gson();
    private static GifManager instance;

    private GifManager() {
    }

    public static synchronized GifManager getInstance() {
        if (instance == null) {
            instance = new GifManager();
        }

        return instance;
    }

    /**
     * Used by the upload chain to register a gif. The reply goes to the caller untouched, and the
     * local store is not updated.
     */
    public void addGif(QdGif gif, ResultCallback callback) {
        GifThemeRequester requester = new GifThemeRequester();
        ArrayList<QdGif> gifs = new ArrayList<>();
        gifs.add(gif);
        requester.uploadGifs(CurrentUserHolder.getCurUser().jid, gifs, new ListenerCallback(callback));
    }

    /**
     * Local favourites are updated only after the server accepts the request, by GifSaveListener.
     */
    public void addGifs(ArrayList<QdGif> gifs, ResultCallback callback) {
        GifThemeRequester requester = new GifThemeRequester();
        requester.sendGifs(CurrentUserHolder.getCurUser().jid, gifs, new ListenerCallback(new GifSaveListener(this, gifs, callback)));
    }

    /**
     * For an id of 100 or more, the gif is added directly and GifResultListener replaces the
     * server reply with the gif as JSON. The upload route ends the same way through
     * GifJsonListener, so the caller gets the same shape either way.
     */
    public void saveGif(QdGif gif, String faceid, ResultCallback callback) {
        // gifs with an id below 100 have their local file uploaded first
        if (gif.id < 100) {
            String SDPath = "";
            // The cache key depends on the type. Type 3 looks up the raw url, while other types
            // use the url built by ImageUrlBuilder with the "gif" suffix.
            if (gif.type != 3) {
                File file = GifImageLoader.getInstance().getFileCache().get(ImageUrlBuilder.buildUrl(gif.url, "gif"));
                if (file != null) {
                    SDPath = file.getAbsolutePath();
                }
            } else {
                File file = GifImageLoader.getInstance().getFileCache().get(gif.url);
                if (file != null) {
                    SDPath = file.getAbsolutePath();
                }
            }
            // For type 4 with no cached file, faceid itself is used as the path to upload.
            if (gif.type == 4 && TextUtils.isEmpty(SDPath)) {
                SDPath = faceid;
            }
            if (!TextUtils.isEmpty(SDPath)) {
                String userDir = FileUtils.getUserDir(CurrentUserHolder.getCurUser().jid);
                System.out.println(gson.toJson(gif));
                // userDir fills GifUploadListener's url slot and becomes the new gif's url once
                // the upload succeeds.
                ImageUrlBuilder.getInstance().uploadFile(userDir, SDPath, "gif", new GifUploadListener(this, gif, userDir, SDPath, callback), null);
            }
        } else {
            ArrayList<QdGif> gifs = new ArrayList<>();
            gifs.add(gif);
            addGifs(gifs, new GifResultListener(this, callback, gif));
        }
    }

    /**
     * Entries are removed from SettingsStore only after the server confirms, by GifRemoveListener.
     */
    public void removeGifs(ArrayList<QdGif> gifs, ResultCallback callback) {
        GifThemeRequester requester = new GifThemeRequester();
        requester.deleteGifs(CurrentUserHolder.getCurUser().jid, gifs, new ListenerCallback(new GifRemoveListener(this, gifs, callback)));
    }

    public void removeGif(QdGif gif, ResultCallback callback) {
        ArrayList<QdGif> gifs = new ArrayList<>();
        gifs.add(gif);
        removeGifs(gifs, callback);
    }

    /**
     * FavGifsListener replaces the local favourites with this reply before the caller sees it.
     */
    public void fetchFavGifs(ResultCallback callback) {
        GifThemeRequester requester = new GifThemeRequester();
        requester.listGifs(CurrentUserHolder.getCurUser().jid, new ListenerCallback(new FavGifsListener(this, callback)));
    }

    public void addThemes(ArrayList<QdThemes> themeses,ResultCallback callback) {
        GifThemeRequester requester = new GifThemeRequester();
        requester.uploadThemes(CurrentUserHolder.getCurUser().jid, themeses, new ListenerCallback(callback));
    }

    public void addTheme(QdThemes themes,ResultCallback callback) {
        ArrayList<QdThemes> themesList = new ArrayList<>();
        themesList.add(themes);
        addThemes(themesList, callback);
    }

    public Call<?> fetchThemes(int offset, ResultCallback callback) {
        GifThemeRequester requester = new GifThemeRequester();
        return requester.fetchThemes(CurrentUserHolder.getCurUser().jid, offset, new ListenerCallback(callback));
    }

    public void fetchThemeGifs(QdThemes themes, int offset, int size, ResultCallback callback) {
        GifThemeRequester requester = new GifThemeRequester();
        // The requester takes size before offset, the reverse of this method's parameters.
        requester.searchThemes(CurrentUserHolder.getCurUser().jid, themes, size, offset, new ListenerCallback(callback));
    }

    /**
     * Searches the gifs of the theme named keyword, first page.
     */
    public void searchGifs(String keyword, ResultCallback callback) {
        QdThemes themes = new QdThemes();
        themes.name = keyword;
        // Fetches offset 0 with size 20.
        fetchThemeGifs(themes, 0, 20, callback);
    }

    /**
     * Bridges the request layer's NetworkListener to ResultCallback. A finished request yields
     * onResp with its JSON data, and a failed one yields onError with its error text. A null
     * listener drops both.
     */
    private class ListenerCallback implements NetworkListener {

        private ResultCallback listener;

        public ListenerCallback(ResultCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onRequestError(BaseRequest request) {
            if (listener != null) {
                listener.onError(request.getErrorMsg());
            }
        }

        @Override
        public void onRequestDone(BaseRequest request) {
            if (listener != null) {
                listener.onResp(request.getJsonData());
            }
        }
    }

}
