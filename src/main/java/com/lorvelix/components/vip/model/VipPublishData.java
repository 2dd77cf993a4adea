package com.lorvelix.components.vip.model;

/**
 * Body of a message sent to all of a VIP's fans (PUT api/red/msg/?all).
 */
public class VipPublishData {

    public String content;

    public String res;

    public String thumbnail;

    public int type;
}
