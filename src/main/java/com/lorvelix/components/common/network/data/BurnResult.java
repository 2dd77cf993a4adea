package com.lorvelix.components.common.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * Link of a burn-after-viewing share (PUT api/share/index).
 */
public class BurnResult extends BaseResult {
    @SerializedName("share_url")
    public String shareUrl;
}
