/*
 * Serializable holder for one named group of local albums; it starts unchecked with selectedIndex
 * 0.
 */
package com.lorvelix.model;

import java.io.Serializable;

import com.lorvelix.entity.LocalAlbum;

import java.util.List;

public class LocalAlbumGroup implements Serializable {
    public boolean checked = false;
    public int selectedIndex = 0;
    public String albumName;
    public List<LocalAlbum> albums;
}
