/*
 * Star-face response from getSuperStarList. Unlike the other responses here, it does not extend
 * BaseResult. Each entry groups a list of Filter resources under a type string.
 */
package com.lorvelix.components.changeface.network.http.data.response;

import com.lorvelix.network.http.data.result.Filter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuperStarResult {

    @SerializedName("list")
    public List<SuperStarEntity> list;

    public static class SuperStarEntity {
        /**
         * These constants name the type values this code knows: new, hot and home.
         */
        public static final String TYPE_NEW = "new";
        public static final String TYPE_HOT = "hot";
        public static final String TYPE_HOME = "home";

        @SerializedName("type")
        public String type;

        @SerializedName("res")
        public List<Filter> res;
    }

}
