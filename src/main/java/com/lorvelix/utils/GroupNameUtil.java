/*
 * Builds a display name for a group: its own name when non-empty, otherwise members' display nicks
 * from the member JSON array joined by "、". The trailing separator is cut, so members A and B give
 * "A、B", and no members give "". A JSONException while parsing leaves the result empty.
 */
package com.lorvelix.utils;

import com.lorvelix.db.bean.GroupInfo;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupNameUtil {
    public static String getGroupName(GroupInfo groupInfo){
        String name = "";
        if(groupInfo.name != null && !"".equals(groupInfo.name)) {
            name = groupInfo.name;
        } else {
            try {
                JSONArray members = NBSJSONArrayInstrumentation.init(groupInfo.member);
                for(int i=0; i<members.length(); i++) {
                    name += GroupInfo.getDisplayNick(members.optJSONObject(i)) + "、";
                }
                if(name.length() > 1) {
                    name = name.substring(0, name.length() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return name;
    }
}
