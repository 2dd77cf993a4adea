package com.lorvelix.ui.activity;

/**
 * An uploaded picture as the web page receives it: its address and whether it came from the cache.
 */
public class ChatImageMsgBody {
    public String url;
    public boolean inCache;

    public void setInCache(boolean inCache) {
        this.inCache = inCache;
    }
}
