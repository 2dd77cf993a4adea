/*
 * Public-field holder for one moment tag. tag_id, lon and lat are boxed, so they can be null when
 * unset, while the int fields default to 0.
 */
package com.lorvelix.protocol.model;

/**
 * A moment tag as the protocol replies describe it.
 */
public class QdMomentTag {

    public Long tag_id;
    public String tag_name;
    public String tag_avatar;
    public String jid;
    public int tag_type;
    public String tag_desc;
    public Double lon;
    public Double lat;
    public int root_tag_id;
    public int tag_state;
    public String url;
    public int level;
    public int provider;
    public String pid;
    public String commonts;
    public String alias;
    public int offsetx;
    public int offsety;
}
