/*
 * Reply to the made-face upload as mapped by Gson, holding only the result url.
 */
package com.lorvelix.components.facetest.network.http.data;

import com.google.gson.annotations.SerializedName;

public class MadeFaceResult {
    @SerializedName("url")
    public String url;
}
