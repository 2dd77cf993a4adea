package com.lorvelix.model;

/**
 * Tags of the items of the diy emoji grid that are not emoji.
 */
public class DiyEmoType {
    /** The grid's add item: it opens the diy emoji maker. */
    public static final String ADD_DIY_EMO = "add_diy_emo";
}
