/*
 * Builds extra JSON for two flags; it only writes, since there is no parsing constructor.
 */
package com.lorvelix.message.extra;

import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class AutoDestroyUrlPrivacyExtra implements MessageExtra{
    public boolean autoDestroy;
    public boolean urlPrivacy;

    public AutoDestroyUrlPrivacyExtra(boolean autoDestroy, boolean urlPrivacy){
        this.autoDestroy = autoDestroy;
        this.urlPrivacy = urlPrivacy;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = null;
        if(autoDestroy){
            jsonObject = JsonUtil.putInt(jsonObject, "autodestroy", 1);
        }

        // urlPrivacy is written inverted as a string on every call, true giving "0" and false "1",
        // e.g. (false, true) yields only messageurlprivacy "0".
        jsonObject = JsonUtil.putString(jsonObject, "messageurlprivacy", urlPrivacy ? "0" : "1");

        return jsonObject==null ? null : NBSJSONObjectInstrumentation.toString(jsonObject);
    }
}
