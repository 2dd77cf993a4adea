/*
 * Keeps group records in memory keyed by the decimal string of the group id and fills misses from
 * GroupInfoDAO, so the map holds only groups that were requested, loaded or updated. updateGroup
 * merges incoming data into the cached object in place, so every holder of that object sees the
 * change. updateSelfMember rewrites the current user's entry inside each cached group's member
 * JSON. clear empties only memory, so the next getGroup reloads from the DAO.
 */
package com.lorvelix.model;

import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupInfoCache {
    private static GroupInfoCache instance = null;
    private Map<String, GroupInfo> groupsById;
    public int version = 0;

    public static GroupInfoCache getInstance(){
        synchronized(GroupInfoCache.class){
            if (instance == null){
                instance = new GroupInfoCache();
            }
            return instance;
        }
    }

    private GroupInfoCache(){
        groupsById = new HashMap<String, GroupInfo>();
    }

    /**
     * A database miss returns null without being cached, so asking again for an unknown id queries
     * the DAO again; a hit is kept in the map.
     */
    public GroupInfo getGroup(long gid, boolean isDefault) {
        String gid_str = String.valueOf(gid);
        GroupInfo groupInfo = groupsById.get(gid_str);
        if (null == groupInfo) {
            groupInfo = GroupInfoDAO.queryByGid(gid);
            if (null != groupInfo) {
                groupsById.put(gid_str, groupInfo);
            }
        }
        return groupInfo;
    }

    public boolean updateGroup(GroupInfo gInfo, boolean notClear){
        if (null == gInfo) {
            return false;
        }
        // getGroup may load the group from the DAO into the map as a side effect, so a stored
        // group is merged into rather than replaced.
        GroupInfo targetGroup = getGroup(gInfo.gid, true);
        if (targetGroup == null) {
            // A mute of -1 in the incoming data means no value: a new group stores 0, and an
            // existing group keeps its current mute.
            if (gInfo.mute == -1){
                gInfo.mute = 0;
            }
            groupsById.put(String.valueOf(gInfo.gid), gInfo);
        } else {
            targetGroup.name = gInfo.name;
            targetGroup.member_count = gInfo.member_count;
            if (gInfo.mute != -1) {
                targetGroup.mute = gInfo.mute;
            }
            targetGroup.top = gInfo.top;
            targetGroup.owner = gInfo.owner;
            targetGroup.stat = gInfo.stat;
            targetGroup.blackout_end_time = gInfo.blackout_end_time;
            // member is copied only when notClear is true; otherwise the cached member string
            // stays as it was.
            if (notClear) {
                targetGroup.member = gInfo.member;
            }
        }
        return true;
    }

    /**
     * In each cached group, the first member entry whose jid equals the user's gets self_nickname
     * and avatar set, and the JSON is written back into member. A group whose member string fails
     * to parse is logged and skipped while the loop goes on.
     */
    public void updateSelfMember(UserInfo userInfo){
        if (userInfo != null){
            for (String key : groupsById.keySet()){
                GroupInfo groupInfo = groupsById.get(key);
                try {
                    JSONArray array = NBSJSONArrayInstrumentation.init(groupInfo.member);
                    for (int i =0; i<array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        String jid = object.optString("jid");
                        if (userInfo.jid.equals(jid)){
                            object.put("self_nickname", userInfo.nickname);
                            object.put("avatar", userInfo.avatar);
                            groupInfo.member = NBSJSONArrayInstrumentation.toString(array);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<GroupInfo> getActiveGroups(){
        List<GroupInfo> groups = new ArrayList<GroupInfo>();
        for (String key : groupsById.keySet()){
            GroupInfo groupInfo = groupsById.get(key);
            // Groups with stat 3 are left out. The list is new on each call and follows the map's
            // iteration order, which is not sorted.
            if (groupInfo.stat != 3)
                groups.add(groupInfo);
        }
        return groups;
    }

    public void clear(){
        groupsById.clear();
    }
}
