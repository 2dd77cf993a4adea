/*
 * Holds an id with thumbnail and full image URLs, and turns such objects into JSON text and back
 * through Gson.
 */
package com.lorvelix.entity;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class BaseFinalPage {
	public int id;
	public String thumUrl;
	public String url;

	public String toGson(BaseFinalPage item) {
		Gson gson = new Gson();
		return NBSGsonInstrumentation.toJson(gson, item);
	}

	/**
	 * Returns a newly parsed instance; the fields of the object it is called on are not changed.
	 */
	public BaseFinalPage fromGson(String gson) {
		Gson baseGson = new Gson();
		return NBSGsonInstrumentation.fromJson(baseGson, gson, BaseFinalPage.class);
	}
}
