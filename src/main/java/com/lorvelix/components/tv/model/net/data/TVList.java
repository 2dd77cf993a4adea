package com.lorvelix.components.tv.model.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of TV clips; userInfo carries the owner's totals in the "mine" list.
 */
public class TVList {
    @SerializedName("list")
    public ArrayList<TV> mTVList;
    public UserInfo userInfo;
}
