/*
 * Reply to the fortune upload as mapped by Gson, with a ret code, a message and a share URL.
 */
package com.lorvelix.components.facetest.network.http.data;

import com.google.gson.annotations.SerializedName;

public class FaceMasterPublishResult {
    @SerializedName("ret")
    public String ret;
    @SerializedName("message")
    public String message;
    @SerializedName("share_url")
    public String shareUrl;
}
