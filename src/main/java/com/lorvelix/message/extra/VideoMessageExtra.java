/*
 * Reads and writes the video extra: auto-destroy, URL privacy and video length.
 */
package com.lorvelix.message.extra;

import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class VideoMessageExtra implements MessageExtra{
    public boolean autoDestroy;
    public boolean urlPrivacy;
    public int videoTime;

    public VideoMessageExtra(boolean autoDestroy, boolean urlPrivacy, int videoTime){
        this.autoDestroy = autoDestroy;
        this.urlPrivacy = urlPrivacy;
        this.videoTime = videoTime;
    }

    public VideoMessageExtra(String extra) {
        JSONObject jsonObject = JsonUtil.parse(extra);
        // Null JSON leaves all fields at false and 0; a missing messageurlprivacy reads as 0 and
        // so sets urlPrivacy to true.
        if(jsonObject != null){
            autoDestroy = jsonObject.optInt("autodestroy") == 1;
            urlPrivacy = jsonObject.optInt("messageurlprivacy") == 0;
            videoTime = jsonObject.optInt("videotime");
        }
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = null;
        if(autoDestroy){
            jsonObject = JsonUtil.putInt(jsonObject, "autodestroy", 1);
        }

        jsonObject = JsonUtil.putString(jsonObject, "messageurlprivacy", urlPrivacy ? "0" : "1");
        // videotime is written as a number, unlike the string-valued keys, and read back with
        // optInt, e.g. (true, false, 15) writes autodestroy 1, messageurlprivacy "1" and videotime
        // 15.
        jsonObject = JsonUtil.putInt(jsonObject, "videotime", videoTime);

        return jsonObject==null ? null : NBSJSONObjectInstrumentation.toString(jsonObject);
    }
}
