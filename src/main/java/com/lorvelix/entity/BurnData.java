package com.lorvelix.entity;

/**
 * A picture or video shared to be burnt after reading: what is shared where, for how long, and
 * the files and links made for it along the way.
 */
public class BurnData {
    /** Where it is shared to. */
    public byte shareTo;
    /** 0 picture, 1 video. */
    public byte type;
    /** Seconds it can be seen for. */
    public int destoryTime;
    public String localPath;
    public String localThumbnalPath;
    public String resPath;
    public String thumbnalPath;
    public String burnPicPath;
    public String url;
}
