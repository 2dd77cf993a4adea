/*
 * Write-only extra for snapshot messages holding autodestroy and snapshotselectmode.
 */
package com.lorvelix.message.extra;

import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class SnapshotMessageExtra implements MessageExtra{
    public boolean autoDestroy;
    public boolean snapshotSelectMode;

    public SnapshotMessageExtra(boolean autoDestroy, boolean snapshotSelectMode){
        this.autoDestroy = autoDestroy;
        this.snapshotSelectMode = snapshotSelectMode;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = null;
        if(autoDestroy){
            jsonObject = JsonUtil.putInt(jsonObject, "autodestroy", 1);
        }

        // snapshotselectmode is written on every call as the string "1" or "0", while autodestroy
        // appears only when true, e.g. (false, true) writes just snapshotselectmode "1".
        jsonObject = JsonUtil.putString(jsonObject, "snapshotselectmode", String.valueOf(snapshotSelectMode ? 1 : 0));

        return jsonObject==null ? null : NBSJSONObjectInstrumentation.toString(jsonObject);
    }
}
