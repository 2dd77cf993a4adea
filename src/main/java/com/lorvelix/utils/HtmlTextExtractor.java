package com.lorvelix.utils;

import org.jsoup.Jsoup;

/**
 * The readable text of a piece of HTML, with scripts and styles left out.
 */
public class HtmlTextExtractor {

    public String extract(String html) {
        org.jsoup.nodes.Document document = Jsoup.parse(html);
        document.select("script, style").remove();
        return document.text().trim();
    }
}
