/*
 * Reads and writes the keep-time extra: auto-destroy, URL privacy, keep time and snapshot select
 * mode, plus a token that is read only when parsing.
 */
package com.lorvelix.message.extra;

import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class KeepTimeMessageExtra implements MessageExtra{
    public boolean autoDestroy;
    public boolean urlPrivacy;
    public int keepTime;
    public boolean snapshotSelectMode;
    public String token;

    public KeepTimeMessageExtra(boolean autoDestroy, int keepTime, boolean urlPrivacy, boolean snapshotSelectMode){
        this.autoDestroy = autoDestroy;
        this.keepTime = keepTime;
        this.urlPrivacy = urlPrivacy;
        this.snapshotSelectMode = snapshotSelectMode;
    }

    public KeepTimeMessageExtra(String extra) {
        JSONObject jsonObject = JsonUtil.parse(extra);
        // With null JSON every field stays at its default: false, 0 and a null token.
        if(jsonObject != null){
            autoDestroy = jsonObject.optInt("autodestroy") == 1;
            // This matches the toJson encoding: messageurlprivacy 0 reads as true, and a missing
            // key also gives 0.
            urlPrivacy = jsonObject.optInt("messageurlprivacy") == 0;
            keepTime = jsonObject.optInt("keeptime");
            snapshotSelectMode = jsonObject.optInt("snapshotselectmode") == 1;
            token = jsonObject.optString("token");
        }
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = null;
        if(autoDestroy){
            jsonObject = JsonUtil.putInt(jsonObject, "autodestroy", 1);
        }

        jsonObject = JsonUtil.putString(jsonObject, "messageurlprivacy", urlPrivacy ? "0" : "1");
        // keeptime and snapshotselectmode are written as strings, e.g. 30 and true give "30" and
        // "1", and optInt turns them back into numbers when parsing; no token key is written.
        jsonObject = JsonUtil.putString(jsonObject, "keeptime", String.valueOf(keepTime));
        jsonObject = JsonUtil.putString(jsonObject, "snapshotselectmode", String.valueOf(snapshotSelectMode ? 1 : 0));

        return jsonObject==null ? null : NBSJSONObjectInstrumentation.toString(jsonObject);
    }
}
