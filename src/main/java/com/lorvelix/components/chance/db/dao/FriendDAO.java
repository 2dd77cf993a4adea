/*
 * Gives one shared access point to Friend rows in the components user database, keeping a
 * jid-keyed in-memory map of Friend copies alongside the table. Reads fill the map on a miss, and
 * each write changes it only after the database reports a changed row or a positive insert id, so
 * a write that changes nothing leaves the cached copy as it was. Deletes drop the jid from the map
 * the same way.
 */
package com.lorvelix.components.chance.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;
import java.util.List;

public class FriendDAO {

    public static final int N_FLAG_MSG_RECEIVE = 18;
    private static final String TABLE_NAME = Friend.class.getSimpleName();
    /**
     * Plain HashMap with no locking, shared by every caller of the singleton; keys are jids and
     * values are clones made at the time of caching.
     */
    private HashMap<String, Friend> mCache = new HashMap<String, Friend>();

    private FriendDAO() { }

    public static FriendDAO getInstance() {
        return INSTANCE_HOLDER.INSTANCE;
    }

    /**
     * The holder class is initialised, and the single FriendDAO built, on the first getInstance
     * call.
     */
    private static class INSTANCE_HOLDER {
        static FriendDAO INSTANCE = new FriendDAO();
    }

    public Friend queryFriendByJid(String jid) {
        Friend friend = null;
        // A hit returns the cached object itself, so a caller changing it changes the cache; a
        // miss returns the row object from the database while a clone goes into the map. A jid
        // with no row is not cached, so each lookup of it queries the database again.
        if(mCache.containsKey(jid)) {
            friend = mCache.get(jid);
        } else {
            friend = ComponentsUserDBHelper.getInstance().queryTopOne(Friend.class, "jid=?", new String[]{jid});
            addToCache(friend);
        }
        return friend;
    }

    private void addToCache(Friend friend) {
        if(friend != null) {
            mCache.put(friend.jid, friend.clone());
        }
    }

    public List<Friend> queryAllFriends() {
        List<Friend> list =  ComponentsUserDBHelper.getInstance().queryAll(Friend.class, null);
        addToCache(list);
        return list;
    }

    private void addToCache(List<Friend> list) {
        if(list != null) {
            for (int i = 0; i < list.size(); i++) {
                Friend friend = list.get(i);
                mCache.put(friend.jid, friend.clone());
            }
        }
    }

    public boolean updateLabels(String user, String label) {
        ContentValues cv = new ContentValues();
        // A null label is written as an empty string, and the cached entry, if any, gets the same
        // value only when at least one row changed.
        if (label != null) {
            cv.put("lables", label);
        } else {
            cv.put("lables", "");
        }
        ComponentsUserDBHelper helper =  ComponentsUserDBHelper.getInstance();
        String where = "jid=?";
        String[] whereValue = new String[]{user};
        int count = 0;
        if (!((Object) helper instanceof SQLiteDatabase)) {
            count =  helper.update(TABLE_NAME, cv, where, whereValue);
        } else {
            count =  NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, cv, where, whereValue);
        }
        if(count > 0) {
            Friend friend = mCache.get(user);
            if(friend != null) {
                friend.lables = label != null ? label : "";
            }
            return true;
        }
        return false;
    }

    public boolean saveOrUpdate(List<Friend> list) {
        boolean bool = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                saveOrUpdate(list.get(i));
            }
            // True for any non-null list, whatever each item's save returned.
            bool = true;
        }
        return bool;
    }

    /**
     * 只有saveOrUpdate返回成功时，才需要替换缓存
     */
    public long saveOrUpdate(Friend friend) {
        long id = 0;
        // This lookup may itself load the old row into the cache, which the save below then
        // replaces only on success.
        Friend oldFriend = queryFriendByJid(friend.jid);
        if (oldFriend != null) {
            Logger.log(TABLE_NAME, "Friend [jid =" + friend.jid + "] execute update.");
            ComponentsUserDBHelper helper =  ComponentsUserDBHelper.getInstance();
            ContentValues cv = SqlBuilder.getContentValuesByObj(friend);
            String where = "jid=?";
            String[] wherevalues = new String[]{friend.jid};
            int count = 0;
            if (!((Object) helper instanceof SQLiteDatabase)) {
                count =  helper.update(TABLE_NAME, cv, where, wherevalues);
            } else {
                count =  NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, cv, where, wherevalues);
            }
            if(count > 0) {
                addToCache(friend);
            }
        } else {
            Logger.log(TABLE_NAME, "Friend [jid =" + friend.jid + "] execute insert.");
            id = ComponentsUserDBHelper.getInstance().saveBindId(friend);
            if(id > 0){
                addToCache(friend);
            }
        }
        // An update returns 0 even when it changed a row, so only the insert path gives a non-zero
        // id.
        return id;
    }

    /**
     * This version keeps no state column for a friend: state 5 (deleted) removes the friend, any
     * other state leaves the row as it is.
     */
    public boolean updateState(String jid, int state) {
        // For any state other than 5 the && short-circuits, so nothing is deleted and false comes
        // back.
        return state == 5 && deleteFriend(jid);
    }

    public boolean deleteFriends(List<String> ids) {
        for(int i = 0; i < ids.size(); i++) {
            deleteFriend(ids.get(i));
        }
        // Each id's result is ignored, so this returns true even if no row was deleted; a null
        // list throws NullPointerException at size().
        return true;
    }

    public boolean deleteFriend(String id) {
        ComponentsUserDBHelper helper =  ComponentsUserDBHelper.getInstance();
        String where = "jid=?";
        String[] wherevalues = new String[]{id};
        int count = 0;
        if (!((Object) helper instanceof SQLiteDatabase)) {
            count =  helper.delete(TABLE_NAME, where, wherevalues);
        } else {
            count =  NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, where, wherevalues);
        }
        if(count > 0) {
            mCache.remove(id);
            return true;
        }
        return false;
    }
}
