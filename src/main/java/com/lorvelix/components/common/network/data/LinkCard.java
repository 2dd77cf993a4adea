/*
 * A plain holder filled once through its constructor, whose arguments go in order to the fields of
 * the same name; nothing in the class reads or checks them.
 */
package com.lorvelix.components.common.network.data;

/**
 * The card a shared link shows (sent as "linkcard" with PUT api/app/share?story).
 */
public class LinkCard {
    public String desc;
    public String thumbnail;
    public int width;
    public int height;
    public String title;
    public int type;
    public String res;
    public String time;

    public LinkCard(String desc, String thumbnail, int width, int height, String title, int type, String res, String time) {
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.width = width;
        this.height = height;
        this.title = title;
        this.type = type;
        this.res = res;
        this.time = time;
    }
}
