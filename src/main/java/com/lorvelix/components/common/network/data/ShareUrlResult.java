/*
 * Gson-mapped reply carrying a share link and its description text.
 */
package com.lorvelix.components.common.network.data;

import com.google.gson.annotations.SerializedName;

public class ShareUrlResult {
    @SerializedName("share_url")
    public String url;
    @SerializedName("share_desc")
    public String des;
}
