/*
 * Detail response wrapping one Magic under the JSON key info, as returned by getFaceDetail.
 */
package com.lorvelix.components.changeface.network.http.data.response;

import com.lorvelix.components.common.network.data.BaseResult;
import com.google.gson.annotations.SerializedName;

public class MagicDetail extends BaseResult {
    @SerializedName("info")
    public Magic info;
}
