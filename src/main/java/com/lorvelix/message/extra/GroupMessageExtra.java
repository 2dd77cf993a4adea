/*
 * Reads and writes the reserve JSON of a group message through the keys autodestroy,
 * messageurlprivacy, thumbmessage and messagegroupid; the image holder reads thumbMessage from it.
 */
package com.lorvelix.message.extra;

import android.text.TextUtils;

import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class GroupMessageExtra implements MessageExtra {
    public boolean autoDestroy;
    public boolean urlPrivacy;
    public boolean thumbMessage;
    public String groupId;

    public GroupMessageExtra(boolean autoDestroy, boolean urlPrivacy, boolean thumbMessage, String groupId){
        this.autoDestroy = autoDestroy;
        this.urlPrivacy = urlPrivacy;
        this.thumbMessage = thumbMessage;
        this.groupId = groupId;
    }

    public GroupMessageExtra(String extra) {
        JSONObject jsonObject = JsonUtil.parse(extra);
        // On null JSON every field keeps its default: false for the flags and null for groupId.
        if(jsonObject != null){
            autoDestroy = jsonObject.optInt("autodestroy") == 1;
            // messageurlprivacy 0 means urlPrivacy true, and a missing key also reads as 0 and so
            // as true; optInt also accepts the string form that toJson writes.
            urlPrivacy = jsonObject.optInt("messageurlprivacy") == 0;
            thumbMessage = jsonObject.optInt("thumbmessage") == 1;
            groupId = jsonObject.optString("messagegroupid");
        }
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = null;
        if(autoDestroy){
            jsonObject = JsonUtil.putInt(jsonObject, "autodestroy", 1);
        }

        jsonObject = JsonUtil.putString(jsonObject, "messageurlprivacy", urlPrivacy ? "0" : "1");

        if(thumbMessage){
            jsonObject = JsonUtil.putInt(jsonObject, "thumbmessage", 1);
        }

        // messagegroupid is written only when non-empty, and reading a missing key yields an empty
        // string, not null.
        if(!TextUtils.isEmpty(groupId)){
            jsonObject = JsonUtil.putString(jsonObject, "messagegroupid", groupId);
        }

        return jsonObject==null ? null : NBSJSONObjectInstrumentation.toString(jsonObject);
    }
}
