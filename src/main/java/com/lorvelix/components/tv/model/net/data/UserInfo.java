package com.lorvelix.components.tv.model.net.data;

/**
 * The owner's totals in the "mine" list: likes received and clips shot.
 */
public class UserInfo {
    public int goodNum;
    public int tvNum;
}
