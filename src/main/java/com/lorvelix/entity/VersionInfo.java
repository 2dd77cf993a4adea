/*
 * Gson model of an update-check response; it maps short JSON keys such as lv and dl to readable
 * field names.
 */
package com.lorvelix.entity;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("lv")
    public String versionName;
    @SerializedName("dl")
    public String downloadUrl;
    @SerializedName("desc")
    public String desc;
    @SerializedName("ut")
    public long updateTime;
    @SerializedName("tt")
    public long tipTime;
}
