package com.lorvelix.model.gif;

/**
 * The content of a GIF message: the GIF (id, kind, address, themes), the words sent with it, its
 * local file and thumbnail, and has_gif 1 when the file is not on this device.
 */
public class GifMsgEntity {

    private long id;
    private int type;
    private String url;
    private String themes;
    private String desc;
    private String thumb;
    private String gif_path;
    private int has_gif;

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThemes(String themes) {
        this.themes = themes;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setGif_path(String gif_path) {
        this.gif_path = gif_path;
    }

    public void setHas_gif(int has_gif) {
        this.has_gif = has_gif;
    }
}
