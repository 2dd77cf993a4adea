/*
 * List response whose JSON list array becomes magicList. It is used by getMagicList, getHundredRes
 * and getHundredHot.
 */
package com.lorvelix.components.changeface.network.http.data.response;

import com.lorvelix.components.common.network.data.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MagicResponse  extends BaseResult{
    @SerializedName("list")
    public ArrayList<Magic> magicList;
}
