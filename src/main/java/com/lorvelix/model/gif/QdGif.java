package com.lorvelix.model.gif;

import java.io.Serializable;

/**
 * A GIF of the app's collection: its server id (or the local client id before upload), kind,
 * address, themes, the md5 of its file and whether the user keeps it as a favourite.
 */
public class QdGif implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public long client_id;
    public int type;
    public String url;
    public String themes;
    public String md5;
    public int fav;

    public QdGif() {
    }

    /**
     * A copy of gif, for one going to the server while the original stays local.
     */
    public QdGif(QdGif gif) {
        this.id = gif.id;
        this.client_id = gif.client_id;
        this.type = gif.type;
        this.url = gif.url;
        this.themes = gif.themes;
        this.md5 = gif.md5;
        this.fav = gif.fav;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThemes() {
        return themes;
    }
}
