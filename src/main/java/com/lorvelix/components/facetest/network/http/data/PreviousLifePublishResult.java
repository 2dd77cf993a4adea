/*
 * Reply to the previous-life publish as mapped by Gson, with message, url, code and ret all kept
 * as strings.
 */
package com.lorvelix.components.facetest.network.http.data;

import com.google.gson.annotations.SerializedName;

public class PreviousLifePublishResult {
    @SerializedName("message")
    public String message;
    @SerializedName("url")
    public String url;
    @SerializedName("code")
    public String code;
    @SerializedName("ret")
    public String ret;
}
