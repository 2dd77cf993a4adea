package com.lorvelix.components.tv.model.net.data;

import java.io.Serializable;

/**
 * A TV clip: who shot it, where, its cover and video resources, its likes; localTVPath is set once
 * the video has been downloaded.
 */
public class TV implements Serializable {
    public String tvId;
    public String jid;
    public String imgPath;
    public String resPath;
    public String localTVPath;
    public int goodNum;
    public String location;
    public long cTime;
}
