package com.lorvelix.entity;

/**
 * A web page being forwarded: its address, title, the first picture on it and a summary of its
 * text.
 */
public class UrlMsgBody {

    public String url;
    public String title;
    public String path;
    public String content;
}
