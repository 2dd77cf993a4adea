package com.lorvelix.entity;

/**
 * The system's thumbnail of one picture of the album (MediaStore thumbnails), by picture id.
 */
public class AlbumThumb {
    public int imageId;
    public String thumbPath;
}
