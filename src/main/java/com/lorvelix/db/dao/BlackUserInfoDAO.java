/*
 * Keeps a local table of blocked users keyed by jid, converting protocol QdBlackUserInfo objects
 * into BlackUserInfo rows before they are stored. A single save looks the jid up first. It then
 * either rewrites nickname and avatar on the existing row or inserts a new row, and returns a row
 * id in both cases. A list save clears the whole table first and then saves each entry, so the
 * table ends up mirroring the list passed in. Writes call NBSSQLiteInstrumentation when the shared
 * IMDBHelper instance is a SQLiteDatabase, and the helper's own method otherwise.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.BlackUserInfo;
import com.lorvelix.protocol.model.QdBlackUserInfo;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class BlackUserInfoDAO {

    /**
     * Returns the existing row's rowid when the jid is already stored, or saveBindId's result
     * after an insert; bui must be non-null because bui.jid is read at once.
     */
    public static long saveOrUpdate(BlackUserInfo bui) {
        long bindId ;
        // Looking the jid up first means a repeated jid updates its row instead of adding a second
        // one.
        BlackUserInfo temp = queryUserInfoByJid(bui.jid);
        if(temp != null){
            Logger.log(BlackUserInfo.TABLE_NAME, "BlackUserInfo [jid =" + bui.jid + "] execute update.");
            // Only nickname and avatar are rewritten on update; every other stored field, such as
            // gender or phone, keeps its old value.
            ContentValues value = new ContentValues();
            value.put("nickname", bui.nickname);
            value.put("avatar", bui.avatar);
            BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
            String[] whereArgs = new String[]{bui.jid};
            // If the helper object is also a SQLiteDatabase, the update goes through
            // NBSSQLiteInstrumentation; otherwise the helper's own update runs with the same
            // table, values and where clause.
            if (!((Object) helper instanceof SQLiteDatabase)) {
                helper.update(BlackUserInfo.TABLE_NAME, value, "jid=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, BlackUserInfo.TABLE_NAME, value, "jid=?", whereArgs);
            }
            // The id comes from the row read before the update, and the update's affected-row
            // count is not checked.
            bindId = temp.rowid;
        } else {
            Logger.log(BlackUserInfo.TABLE_NAME, "BlackUserInfo [jid =" + bui.jid + "] execute insert.");
            bindId = IMDBHelper.getInstance().saveBindId(bui);
        }

        return bindId;
    }
    /**
     * 保存或更新UserInfo
     */
    public static long saveOrUpdate(QdBlackUserInfo qdUserInfo) {
        // Converts first and then delegates, so a protocol object follows the same jid lookup,
        // update-or-insert path.
        return saveOrUpdate(convertQdBlackUserInfoToBlackUserInfo(qdUserInfo));
    }

    /**
     * Returns null for a null input; otherwise it builds a new BlackUserInfo and copies each
     * listed field one by one, including _state.
     */
    public static BlackUserInfo convertQdBlackUserInfoToBlackUserInfo(QdBlackUserInfo qdUserInfo) {
        BlackUserInfo blackUserInfo = null;
        if (qdUserInfo == null) {
            return blackUserInfo;
        }

        blackUserInfo = new BlackUserInfo();
        blackUserInfo.jid = qdUserInfo.jid;
        blackUserInfo.gender = qdUserInfo.gender;
        blackUserInfo.birthday = qdUserInfo.birthday;
        blackUserInfo.nickname = qdUserInfo.nickname;
        blackUserInfo.alias = qdUserInfo.alias;
        blackUserInfo.avatar = qdUserInfo.avatar;
        blackUserInfo.local_avatar = qdUserInfo.local_avatar;
        blackUserInfo.email = qdUserInfo.email;
        blackUserInfo.platform = qdUserInfo.platform;
        blackUserInfo.device_token = qdUserInfo.device_token;
        blackUserInfo.device_id = qdUserInfo.device_id;
        blackUserInfo.device_type = qdUserInfo.device_type;
        blackUserInfo.app_verison = qdUserInfo.app_verison;
        blackUserInfo.show_preview = qdUserInfo.show_preview;
        blackUserInfo.vip = qdUserInfo.vip;
        blackUserInfo.phone = qdUserInfo.phone;
        blackUserInfo.bio = qdUserInfo.bio;
        blackUserInfo.lables = qdUserInfo.lables;
        blackUserInfo.mood = qdUserInfo.mood;
        blackUserInfo.vocation = qdUserInfo.vocation;

        blackUserInfo.company = qdUserInfo.company;
        blackUserInfo.hometown = qdUserInfo.hometown;
        blackUserInfo.relationship = qdUserInfo.relationship;
        blackUserInfo.education = qdUserInfo.education;
        blackUserInfo.position = qdUserInfo.position;
        blackUserInfo.com_contact = qdUserInfo.com_contact;

        blackUserInfo.is_buddy = qdUserInfo.is_buddy;
        blackUserInfo.background = qdUserInfo.background;

        blackUserInfo.scenario = qdUserInfo.scenario;
        blackUserInfo.meet_time = qdUserInfo.meet_time;

        blackUserInfo.care = qdUserInfo.care;
        blackUserInfo.care_from = qdUserInfo.care_from;

        blackUserInfo.auto_destroy = qdUserInfo.auto_destroy;

        blackUserInfo.pin_ids = qdUserInfo.pin_ids;

        blackUserInfo.diamond = qdUserInfo.diamond;
        blackUserInfo.star = qdUserInfo.star;
        blackUserInfo.vcr = qdUserInfo.vcr;

        blackUserInfo._state = qdUserInfo._state;

        return blackUserInfo;
    }

    /**
     * 将接口中的UserInfo实例数组转成表中的UserInfo实例数组
     */
    public static List<BlackUserInfo> convertQdBlackUserInfoArrayToBlackUserInfoArray(List<QdBlackUserInfo> qds) {
        // Returns null rather than an empty list when qds is null; a null element in qds becomes a
        // null entry at the same index.
        List<BlackUserInfo> us = null;
        if (qds == null) {
            return us;
        }
        us = new ArrayList<BlackUserInfo>();
        for (int i = 0; i < qds.size(); i++) {
            BlackUserInfo u = convertQdBlackUserInfoToBlackUserInfo(qds.get(i));
            us.add(u);
        }
        return us;
    }

    /**
     * Replaces the table's contents: deleteAll runs before the loop, so rows whose jid is not in
     * blist are gone afterwards. An empty list clears the table and returns true; only a null list
     * returns false and leaves the table alone.
     */
    public static boolean saveOrUpdate(List<BlackUserInfo> blist){
        if(blist != null){
            deleteAll();
            for (int i = 0; i < blist.size(); i++) {
                    BlackUserInfo bui = blist.get(i);
                    // Because the table was just cleared, a lookup here finds a row only when an
                    // earlier element of the same list had the same jid, and the later element
                    // then overwrites nickname and avatar.
                    saveOrUpdate(bui);
            }

            return true;
        }
        return false;
    }


    /**
     * Same clear-then-save flow as the BlackUserInfo list overload, except that each element is
     * converted before it is saved.
     */
    public static boolean saveOrUpdateQdBlackUserInfoArray(List<QdBlackUserInfo> qds) {
        if (qds != null) {
            deleteAll();
            for (int i = 0; i < qds.size(); i++) {
                QdBlackUserInfo qd = qds.get(i);
                saveOrUpdate(qd);
            }
            return true;
        }
        return false;
    }
    /**
     * 根据ID查询用户
     */
    public static BlackUserInfo queryUserInfoByJid(String jid) {
        // saveOrUpdate treats a null result from here as "jid not stored yet".
        return IMDBHelper.getInstance().queryTopOne(BlackUserInfo.class, "jid=?", new String[]{jid});
    }
    public static List<BlackUserInfo> queryAllBlacks(){
        // A null selection applies no filter, so every stored row is returned.
        return IMDBHelper.getInstance().queryAll(BlackUserInfo.class,null);
    }
    public static boolean deleteBlackUsers(List<String> jids){
        // Issues one delete per jid and returns true no matter how many rows matched; jids itself
        // must be non-null.
        for(int i=0 ;i<jids.size() ;i++) {
            BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
            String[] whereArgs = new String[]{jids.get(i)};
            if (!((Object) helper instanceof SQLiteDatabase)) {
                helper.delete(BlackUserInfo.TABLE_NAME, "jid=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, BlackUserInfo.TABLE_NAME, "jid=?", whereArgs);
            }
        }
        return true;
    }
    public static boolean deleteAll(){
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        // A null where clause and null args delete every row in the table.
        int count = !((Object) helper instanceof SQLiteDatabase)
                ? helper.delete(BlackUserInfo.TABLE_NAME, null, null)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, BlackUserInfo.TABLE_NAME, null, null);
        // True only when at least one row was removed, so clearing an already empty table reports
        // false.
        return count > 0 ? true : false;
    }
}
