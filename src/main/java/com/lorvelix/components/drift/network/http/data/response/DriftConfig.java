/*
 * Gson model of the drift config reply. The settings sit in a nested config object whose
 * snake_case keys map onto camelCase fields.
 */
package com.lorvelix.components.drift.network.http.data.response;

import com.google.gson.annotations.SerializedName;

public class DriftConfig {

    /**
     * Integer fields stay 0 and strings stay null when the server omits them, because Gson only
     * sets keys that are present in the JSON.
     */
    public static class ConfigEntity {
        @SerializedName("share_link")
        public String shareLink;
        @SerializedName("share_addnum")
        public int shareAddnum;
        @SerializedName("share_switch")
        public int shareSwitch;
        @SerializedName("share_intro")
        public String shareIntro;
        @SerializedName("use_filter")
        public int useFilter;
        @SerializedName("default_boxnum")
        public int defaultBoxnum;
        @SerializedName("response_addboxnum")
        public int responseAddboxnum;
        @SerializedName("local_drift_seconds")
        public int localDriftSeconds;
        @SerializedName("max_boxnum")
        public int maxBoxnum;
        @SerializedName("goodnum")
        public int goodnum;

    }


    @SerializedName("config")
    public ConfigEntity config;

}
