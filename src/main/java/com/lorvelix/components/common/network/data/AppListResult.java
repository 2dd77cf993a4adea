package com.lorvelix.components.common.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The component apps of the play tab (GET api/app/?list), cached by AppListCache.
 */
public class AppListResult extends BaseResult {
    public ArrayList<ComAppInfo> list;

    public static class ComAppInfo {
        public String appid;
        /**
         * native, h5, webview or third_app (ComponentUtil).
         */
        public String type;
        public String url;
        public String name;
        public String icon;
        @SerializedName("icon_type")
        public String iconType;
        public String icon_190_210;
        public String intro;
        public String script;
        public String ad_intro;
        @SerializedName("ad_link")
        public String adLink;
        @SerializedName("notify_count")
        public int notifyCount;
        public boolean isNew;
        /**
         * Label colour chosen once by PlayListAdapter; not sent by the server.
         */
        public transient int bgResId;
        public Extra extra;
    }

    public static class Extra {
        @SerializedName("package_name")
        public String packageName;
    }
}
