package com.lorvelix.ui.activity;

/**
 * What a share sheet sends: the share key naming the source, a title and the shared text or link.
 */
public class ShareParamsBody {
    public String sharekey;
    public String title;
    public String content;
    public String imageUrl;
}
