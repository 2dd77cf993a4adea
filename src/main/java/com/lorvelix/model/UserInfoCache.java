/*
 * Caches UserInfo by jid in two LRU tiers, buddies (is_buddy == 1) and everyone else, over the
 * UserInfoDAO table. getUserInfo tries the current user, then the buddy tier, then the stranger
 * tier, then with fromDb the database, caching a database hit in the tier its is_buddy picks;
 * update writes to the table and re-caches. It also builds group member lists from GroupInfoCache.
 */
package com.lorvelix.model;

import android.support.v4.util.LruCache;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfoCache {
    private static volatile UserInfoCache instance;

    /**
     * Uses LruCache's default size of 1 per entry, so it holds up to 2048 buddies.
     */
    private LruCache<String, UserInfo> buddyCache ;
    /**
     * SizedUserInfoCache weighs each entry at 50, so 1024 * 512 = 524288 allows 10485 strangers.
     */
    private LruCache<String, UserInfo> strangerCache = new SizedUserInfoCache(this,1024 * 512);

    private UserInfoCache() {
        buddyCache = new LruCache<String, UserInfo>(2048);
    }

    public static UserInfoCache getInstance() {
        if (instance != null) return instance;
        synchronized (UserInfoCache.class) {
            if (instance == null)
                instance = new UserInfoCache();
        }
        return instance;
    }

    /**
     * The members of the group gid (from its cached member list) as interaction partners, the
     * current user left out; an empty list for a group not known here.
     */
    public java.util.LinkedList<com.lorvelix.entity.InteractGroupMember> getGroupMembers(String gid) {
        java.util.LinkedList<com.lorvelix.entity.InteractGroupMember> members = new java.util.LinkedList<com.lorvelix.entity.InteractGroupMember>();
        // Long.parseLong throws NumberFormatException for a non-numeric gid; a group that isn't
        // found leaves the array null, so the loop never runs.
        com.lorvelix.db.bean.GroupInfo group = GroupInfoCache.getInstance().getGroup(Long.parseLong(gid), true);
        org.json.JSONArray array = group == null ? null : com.lorvelix.utils.JsonUtil.parseArray(group.member);
        for (int i = 0; array != null && i < array.length(); i++) {
            org.json.JSONObject json = array.optJSONObject(i);
            com.lorvelix.entity.GroupMember gm = com.lorvelix.group.GroupEngine.getInstance().parseGroupMember(json);
            // The current user is skipped by jid, so a group of three that includes them yields
            // two members.
            if (gm.jid.equals(CurrentUserHolder.getCurUser().jid)) {
                continue;
            }
            com.lorvelix.entity.InteractGroupMember m = new com.lorvelix.entity.InteractGroupMember();
            m.jid = gm.jid;
            m.nick = gm.nick;
            m.avatar = gm.avatar;
            m.alias = gm.alias;
            m.isBuddy = gm.isBuddy;
            m.relaNum = gm.relaNum;
            // Uses the member's own "nickname" key from the JSON, falling back to the parsed nick
            // when that key is absent.
            m.nickname = json.optString("nickname", gm.nick);
            members.add(m);
        }
        return members;
    }

    /** A user as the server's JSON gives it (the fields of UserInfo). */
    public UserInfo jsonObjectToUserInfo(org.json.JSONObject json) {
        // Gson matches JSON keys to UserInfo field names; keys without a matching field are
        // ignored.
        return new com.google.gson.Gson().fromJson(json.toString(), UserInfo.class);
    }

    public UserInfo getUserInfo(String jid) {
        return getUserInfo(jid, false);
    }

    public UserInfo getUserInfo(String jid, boolean fromDb) {
        UserInfo userInfo = null;
        if (CurrentUserHolder.getCurUser() != null && CurrentUserHolder.getCurUser().jid.equals(jid)) {
            userInfo = CurrentUserHolder.getCurUserInfo();
        } else {
            // LruCache.get throws NullPointerException for a null key, so jid must be non-null on
            // this path.
            userInfo = buddyCache.get(jid);
            if (userInfo == null) {
                userInfo = strangerCache.get(jid);
            }
            if (fromDb && userInfo == null) {
                userInfo = UserInfoDAO.queryUserInfoByJid(jid);
                if (userInfo != null) {
                    if (userInfo.is_buddy == 1) {
                        buddyCache.put(jid, userInfo);
                    } else {
                        strangerCache.put(jid, userInfo);
                    }
                }
            }
        }

        return userInfo;
    }

    public void putUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // Putting into one tier doesn't remove the jid from the other, and getUserInfo reads
            // buddyCache first.
            if (userInfo.is_buddy == 1) {
                buddyCache.put(userInfo.jid, userInfo);
            } else {
                strangerCache.put(userInfo.jid, userInfo);
            }
        }
    }

    /**
     * Writes only the columns of userInfo to its stored row, and keeps it as the cached one.
     */
    public void update(UserInfo userInfo, String[] columns) {
        // Converts every field to ContentValues, then copies only the named columns as strings; a
        // column the object has no value for is written as null.
        android.content.ContentValues all = com.lorvelix.common.db.base.SqlBuilder.getContentValuesByObj(userInfo);
        android.content.ContentValues values = new android.content.ContentValues();
        for (String column : columns) {
            values.put(column, all.getAsString(column));
        }
        com.lorvelix.db.IMDBHelper.getInstance().update(UserInfo.TABLE_NAME, values, "jid=?", new String[]{userInfo.jid});
        putUserInfo(userInfo);
    }

    public void demoteToStranger(String jid) {
        // A jid not in buddyCache is left alone, including any stranger entry it already has.
        UserInfo userInfo = buddyCache.remove(jid);
        if (userInfo != null) {
            userInfo.is_buddy = 0;
            strangerCache.put(jid, userInfo);
        }
    }

    public void cacheBuddy(UserInfo userInfo) {
        if (userInfo != null) {
            buddyCache.put(userInfo.jid, userInfo);
        }
    }
    public List<UserInfo> getAllBuddies(){
        List<UserInfo> buddys = new ArrayList<UserInfo>();
        com.lorvelix.utils.Logger.debug("WLTest", "buddys size:"+buddyCache.size());
        // snapshot is a copy ordered from least to most recently used, and reading it doesn't
        // change that order, so the list comes back in that order.
        Map<String,UserInfo> map =  buddyCache.snapshot();
        if(map !=null)
            for(Map.Entry<String,UserInfo> entry :map.entrySet()){
                buddys.add(entry.getValue());
            }
        return buddys;
    }

    public void clearCache(){
        buddyCache.evictAll();
        strangerCache.evictAll();
    }
}
