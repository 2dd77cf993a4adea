package com.lorvelix.entity;

import com.google.gson.Gson;

/**
 * A web page being forwarded or shared: its address, title, the first picture on it (its file
 * and its address) and a summary of its text.
 */
public class UrlMsgBody {

    public String url;
    public String title;
    public String path;
    public String imageUrl;
    public String content;

    /** As the content of a forwarded link message. */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
