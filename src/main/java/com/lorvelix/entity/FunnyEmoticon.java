package com.lorvelix.entity;

/**
 * One default funny action of the catalogue (assets/funny/emoticons.json): its id, what I do
 * (msg), what is done to the buddy (msg2) and its picture in the assets.
 */
public class FunnyEmoticon {
    public String action_id;
    public String msg;
    public String msg2;
    public String icon;
}
