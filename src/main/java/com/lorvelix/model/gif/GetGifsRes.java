package com.lorvelix.model.gif;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gif server's answer listing gifs (the collected ones, or the ones just added).
 */
public class GetGifsRes implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<QdGif> gifs = new ArrayList<QdGif>();

    public List<QdGif> getGifs() {
        return gifs;
    }
}
