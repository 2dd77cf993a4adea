/*
 * Gson model of the tip word reply: a version number and a list of named, typed groups, each with
 * its own list of texts.
 */
package com.lorvelix.components.drift.network.http.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriftWordResponse {

    @SerializedName("ver")
    public int ver;

    @SerializedName("list")
    public List<DriftWord> list;

    public static class DriftWord {
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public String type;
        @SerializedName("texts")
        public List<String> texts;

    }
}
