package com.lorvelix.utils;

import android.text.TextUtils;

import com.lorvelix.entity.UrlMsgBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * What a web page shows when it is shared: its title, its first picture and the start of its text,
 * read from the page's HTML.
 */
public class WebBodyParser {

    private static final int SUMMARY_LENGTH = 50;

    /** null when there is no HTML to read. */
    public static UrlMsgBody parse(String url, String html) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        Document document = url == null ? Jsoup.parse(html) : Jsoup.parse(html, url);
        UrlMsgBody body = new UrlMsgBody();
        body.url = url;
        body.title = document.title();
        Element image = document.select("img[src]").first();
        if (image != null) {
            String src = image.absUrl("src");
            body.imageUrl = TextUtils.isEmpty(src) ? image.attr("src") : src;
            body.path = body.imageUrl;
        }
        document.select("script, style").remove();
        String text = document.body() == null ? document.text() : document.body().text();
        text = text.trim();
        body.content = text.length() > SUMMARY_LENGTH ? text.substring(0, SUMMARY_LENGTH) : text;
        return body;
    }
}
