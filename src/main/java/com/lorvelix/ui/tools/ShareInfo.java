package com.lorvelix.ui.tools;

/**
 * What a ShareView shares: a page's title and address.
 */
public class ShareInfo {

    public String title;
    public String url;
}
