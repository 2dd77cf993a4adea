/*
 * Response for getMyPlayList: the JSON list fills movieList with MovieFilter entries, alongside an
 * index_url string.
 */
package com.lorvelix.components.changeface.network.http.data.response;

import com.lorvelix.components.common.network.data.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MovieResponse extends BaseResult {
	@SerializedName("index_url")
	public String index_url;
	@SerializedName("list")
	public ArrayList<MovieFilter> movieList;
}
