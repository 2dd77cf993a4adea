/*
 * Index response that Gson maps from the JSON keys list, hotres and index_url onto MagicType
 * entries, a HotRes and a URL string.
 */
package com.lorvelix.components.changeface.network.http.data.response;

import com.lorvelix.components.common.network.data.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HundredIndex extends BaseResult {
	@SerializedName("list")
	public ArrayList<MagicType> list;
	@SerializedName("hotres")
	public HotRes hotres;
	@SerializedName("index_url")
	public String index_url;
}
