package com.lorvelix.components.common.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Components a user is kept out of until a date (GET api/app/blacklist/{jid}?list).
 */
public class BlackList extends BaseResult {
    @SerializedName("list")
    public ArrayList<BlackItem> blackList;

    public static class BlackItem {
        public String jid;
        @SerializedName("appid")
        public String appId;
        /**
         * yyyy-MM-dd
         */
        @SerializedName("expire_date")
        public String expireDate;
    }
}
