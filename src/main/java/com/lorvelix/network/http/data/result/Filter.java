package com.lorvelix.network.http.data.result;

import java.io.Serializable;

/**
 * A camera filter resource (api/app/v2|v3/resource). downloadState is kept by the app: 0 not
 * downloaded, 1 downloading, 2 downloaded.
 */
public class Filter implements Serializable {
    public int id;
    public String name;
    public String desc;
    public String icon;
    public String res;
    public int type;
    public int supportVersion;
    public int resVersion;
    public byte meiYan;
    public byte hasVoice;
    public int lockType;
    public String lockData;
    public int downloadState;
    public YamlData yamlData;

    /**
     * Where a filter of ext_type "3" leads instead of the camera.
     */
    public static class YamlData implements Serializable {
        public String ext_type;
        public String gotoType;
        public String gotoData;
        public String goto_channel_type;
        public String gotoBauth;
    }
}
