/*
 * Reply to the previous-life info request as mapped by Gson. It holds status fields ret, message
 * and code, a name, a tags array and a nested filter description.
 */
package com.lorvelix.components.facetest.network.http.data;

import com.google.gson.annotations.SerializedName;

public class PreviousLifeInfoResult {
    @SerializedName("ret")
    public String ret;
    @SerializedName("message")
    public String message;
    @SerializedName("name")
    public String name;

    @SerializedName("filter_info")
    public FilterInfo filter_info;
    @SerializedName("tags")
    public String[] tags;
    @SerializedName("code")
    public String code;

    /**
     * Every filter field arrives as a string, including have_music, support_version and
     * res_version. Callers must parse any flag or version number themselves.
     */
    public class FilterInfo {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
        @SerializedName("res")
        public String res;
        @SerializedName("have_music")
        public String have_music;
        @SerializedName("meiyan")
        public String meiyan;
        @SerializedName("support_version")
        public String support_version;
        @SerializedName("res_desc")
        public String res_desc;
        @SerializedName("res_version")
        public String res_version;
    }
}
