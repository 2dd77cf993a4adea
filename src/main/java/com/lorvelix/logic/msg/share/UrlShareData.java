package com.lorvelix.logic.msg.share;

import com.lorvelix.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A shared web page in a link message: its address, picture, title and summary.
 */
public class UrlShareData {

    public String url;
    public String icon;
    public String title;
    public String desc;

    /**
     * The link of a message's content, or null when the content is not a link.
     */
    public static UrlShareData parse(String content) {
        JSONObject json = JsonUtil.parse(content);
        if (json == null) {
            return null;
        }
        UrlShareData data = new UrlShareData();
        data.url = json.optString("url", null);
        data.icon = json.optString("icon", null);
        data.title = json.optString("title", null);
        data.desc = json.optString("desc", null);
        return data;
    }
}
