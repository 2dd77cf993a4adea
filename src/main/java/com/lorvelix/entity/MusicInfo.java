package com.lorvelix.entity;

import java.io.Serializable;

/**
 * A piece of music on the phone: its file, title, artist, album art and length (ms). Two are the
 * same music when they have the same file.
 */
public class MusicInfo implements Serializable {

    public long duration;
    private String path;
    private String title;
    private String artist;
    private String image_path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MusicInfo)) {
            return false;
        }
        MusicInfo other = (MusicInfo) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
