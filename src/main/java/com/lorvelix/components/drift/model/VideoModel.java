/*
 * Carries a recorded video's metadata and its local file paths, ready to publish as a bottle.
 */
package com.lorvelix.components.drift.model;

import com.google.gson.annotations.SerializedName;

/**
 * 漂流瓶视频数据模型
 *
 */
public class VideoModel {
    @SerializedName("size")
    public String mSize;

    @SerializedName("seconds")
    public String mSeconds;

    /**
     * Fields without SerializedName use their own field names as JSON keys under Gson.
     */
    public String mVideoMD5;

    @SerializedName("icon_md5")
    public String mImageMD5;

    @SerializedName("lng")
    public String mLng;

    @SerializedName("lat")
    public String mLat;

    @SerializedName("city")
    public String mCity;

    public String mJid;

    public String mVideoFilePath;

    public String mThumbnailFilePath;

    public boolean mIsBottleMsg;
}
