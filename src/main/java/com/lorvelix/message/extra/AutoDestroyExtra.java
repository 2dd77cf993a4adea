/*
 * Holds one flag, autoDestroy, stored in JSON as the key autodestroy with value 1, and reads it
 * back from a string.
 */
package com.lorvelix.message.extra;

import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class AutoDestroyExtra implements MessageExtra{
    public boolean autoDestroy;

    public AutoDestroyExtra(){}

    public AutoDestroyExtra(boolean autoDestroy){
        this.autoDestroy = autoDestroy;
    }

    public AutoDestroyExtra(String extra) {
        JSONObject jeb = JsonUtil.parse(extra);
        parseJson(jeb);
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = null;
        if(autoDestroy){
            jsonObject = JsonUtil.putInt(jsonObject, "autodestroy", 1);
        }

        // When autoDestroy is false nothing is put, so jsonObject stays null and null is returned
        // rather than an empty object.
        return jsonObject==null ? null : NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    protected void parseJson(JSONObject jsonObject){
        // A null object and any value other than 1 both give false; a missing key reads as 0.
        if(jsonObject != null) {
            autoDestroy = jsonObject.optInt("autodestroy") == 1;
        }else{
            autoDestroy = false;
        }
    }
}
