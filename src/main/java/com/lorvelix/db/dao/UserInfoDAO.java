/*
 * Reads and writes rows of the user info table through the shared IMDBHelper instance, and updates
 * UserInfoCache from the save paths and from updateDestroy. The saveOrUpdate family first looks up
 * a stored row by jid, then either inserts the whole object or updates a chosen set of columns;
 * the list form and the QdUserInfo form send every element through the buddy variant. Each
 * single-purpose updater builds ContentValues, targets rows with "jid=?" and reports whether at
 * least one row changed. Every database call takes the same branch: when the helper object is
 * itself a SQLiteDatabase the call goes through NBSSQLiteInstrumentation, otherwise to the
 * helper's own method. The query methods return buddies, rows with is_buddy = 1, and close their
 * cursors in finally blocks.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.protocol.model.GetUserResp;
import com.lorvelix.protocol.model.QdUserInfo;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields; each method fetches the helper with
 * IMDBHelper.getInstance() at call time rather than holding a reference.
 */
public class UserInfoDAO {

    /**
     * Converts the server response with UserInfo.convert and saves it through the non-buddy path,
     * so is_buddy comes from the converted object instead of being forced to 1.
     */
    public static long saveOrUpdate(GetUserResp getUserInfo) {
        UserInfo userInfo = UserInfo.convert(getUserInfo);
        return saveOrUpdate(userInfo);
    }

    /**
     * Delegates with isBuddy false, so a stored row is rewritten from the object's own fields,
     * minus the columns that the non-buddy branch strips.
     */
    public static long saveOrUpdate(final UserInfo userInfo) {
        return saveOrUpdate(userInfo, false);
    }

    /**
     * Returns saveBindId's result when no row with this jid exists, and 0 for any update. Example:
     * a jid not yet in the table takes the insert branch and the helper's result comes back;
     * calling again with the same jid takes the update branch and returns 0.
     */
    public static long saveOrUpdate(final UserInfo userInfo, boolean isBuddy) {
        long result = 0;
        // This lookup picks update or insert. In the buddy branch, the row read here is also the
        // object that gets refreshed and cached.
        UserInfo local = queryUserInfoByJid(userInfo.jid);
        // The flag is set on the incoming object before branching, so an inserted row and the copy
        // put into the cache both carry is_buddy = 1.
        if (isBuddy)
            userInfo.is_buddy = 1;
        if (local != null) {
            ContentValues contentValues = null;
            Logger.info(UserInfo.TABLE_NAME, "UserInfo [jid =" + userInfo.jid + "] execute update.");
            if (isBuddy) {
                // A buddy update writes only this fixed column set, so other stored fields of the
                // row, such as local_avatar, auto_destroy or gender, keep their current values.
                contentValues = new ContentValues();
                contentValues.put("nickname", userInfo.nickname);
                contentValues.put("alias", userInfo.alias);
                contentValues.put("avatar", userInfo.avatar);
                contentValues.put("is_buddy", 1);
                contentValues.put("care", userInfo.care);
                contentValues.put("care_from", userInfo.care_from);
                contentValues.put("pin_ids", userInfo.pin_ids);
                contentValues.put("scenario", userInfo.scenario);
                contentValues.put("top", userInfo.top);
                contentValues.put("mute", userInfo.mute);
                contentValues.put("star", userInfo.star);
                contentValues.put("com_contact", userInfo.com_contact);
                // Null vip fields are written as empty strings in the row, while the cached copy
                // below receives them as null.
                contentValues.put("vip_jid", userInfo.vip_jid == null ? "" : userInfo.vip_jid);
                contentValues.put("vip_type", userInfo.vip_type == null ? "" : userInfo.vip_type);
                contentValues.put("is_relation", userInfo.is_relation);
                // 同步更新list中UserInfo
                local.nickname = userInfo.nickname;
                local.alias = userInfo.alias;
                local.avatar = userInfo.avatar;
                local.is_buddy = 1;
                local.care = userInfo.care;
                local.care_from = userInfo.care_from;
                local.pin_ids = userInfo.pin_ids;
                local.scenario = userInfo.scenario;
                local.top = userInfo.top;
                local.mute = userInfo.mute;
                local.star = userInfo.star;
                local.com_contact = userInfo.com_contact;
                local.vip_jid = userInfo.vip_jid;
                local.vip_type = userInfo.vip_type;
                local.com_contact = userInfo.com_contact;
                local.is_relation = userInfo.is_relation;
                // The refreshed stored row goes to the cache, not the incoming object, so the
                // cached entry keeps stored fields the incoming object may not carry.
                UserInfoCache.getInstance().cacheBuddy(local);
            } else {
                // Builds values from every field of the object via SqlBuilder, then removes the
                // columns that an ordinary profile save must not overwrite.
                contentValues = SqlBuilder.getContentValuesByObj(userInfo);
                // jid is the match key and _id the row id. local_avatar, auto_destroy, top and
                // alias keep their stored values; local_avatar, auto_destroy and alias have their
                // own setters in this class.
                contentValues.remove("jid");
                contentValues.remove("local_avatar");
                contentValues.remove("_id");
                contentValues.remove("auto_destroy");
                contentValues.remove("top");
                contentValues.remove("alias");
                // If the object supplied no _status value, the column is set to an empty string
                // instead of being left as stored.
                if (!contentValues.containsKey("_status"))
                    contentValues.put("_status", "");

                // Only objects already flagged as buddies are cached here. A non-buddy update
                // leaves the cache as it was.
                if (userInfo.is_buddy == 1) {
                    UserInfoCache.getInstance().cacheBuddy(userInfo);
                }
            }
            // Both update branches meet here and share one write matched on jid.
            BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
            String table = UserInfo.TABLE_NAME;
            ContentValues values = contentValues;
            String where = "jid=?";
            String[] args = {userInfo.jid};
            // If the helper object is itself a SQLiteDatabase, the update goes through
            // NBSSQLiteInstrumentation; otherwise the helper's own update runs. The row count is
            // not used.
            if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
                baseEASQLiteOpenHelper.update(table, values, where, args);
            } else {
                NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, values, where, args);
            }
        } else {
            // The object is put into the cache before saveBindId writes it to the table.
            Logger.info(UserInfo.TABLE_NAME, "UserInfo [jid =" + userInfo.jid + "] execute insert.");
            UserInfoCache.getInstance().putUserInfo(userInfo);
            result = IMDBHelper.getInstance().saveBindId(userInfo);
        }
        return result;
    }

    /**
     * Returns false only for a null list. Otherwise every element is saved as a buddy and true
     * comes back whatever each save returned, so an empty list returns true without writing
     * anything.
     */
    public static boolean saveOrUpdate(List<UserInfo> userInfos) {
        boolean result = false;
        if (userInfos == null)
            return result;
        for (int i = 0; i < userInfos.size(); i++) {
            saveOrUpdate(userInfos.get(i), true);
        }
        return true;
    }

    /**
     * Null arguments are stored as empty strings, so both avatar columns are always written.
     * Returns true when at least one row matched the jid.
     */
    public static boolean updateAvatar(String jid, String localAvatarPath, String avatar) {
        ContentValues values = new ContentValues();
        if (avatar != null) {
            values.put("avatar", avatar);
        } else {
            values.put("avatar", "");
        }
        if (localAvatarPath != null) {
            values.put("local_avatar", localAvatarPath);
        } else {
            values.put("local_avatar", "");
        }
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues upContentValues = values;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, upContentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, upContentValues, where, args);
        }
        return result > 0;
    }

    /**
     * With a null where clause the update covers every row, clearing the buddy flag across the
     * whole table. The result is true if any row was changed.
     */
    public static boolean resetIsBuddy() {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put("is_buddy", 0);
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = null;
        String[] args = null;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args) > 0;
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args) > 0;
        }
        return result;
    }

    /**
     * 更新钻石
     */
    public static boolean updateDiamond(String jid, int diamond) {
        // Writes only the diamond column for the matching jid. Returns false when no row has that
        // jid.
        ContentValues values = new ContentValues();
        values.put("diamond", diamond);
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * A null background is stored as an empty string. The return value tells whether a row with
     * this jid was updated.
     */
    public static boolean updateBlackground(String jid, String background) {
        ContentValues values = new ContentValues();
        if (background != null) {
            values.put("background", background);
        } else {
            values.put("background", "");
        }
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * A negative preview or mute leaves that column unchanged; for example preview -1 with mute 1
     * writes only mute = 1.
     */
    public static boolean updateMsgSetting(String jid, int preview, int mute) {
        ContentValues values = new ContentValues();
        if (preview >= 0) {
            values.put("show_preview", preview);
        }
        if (mute >= 0) {
            values.put("mute", mute);
        }
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * The column is spelled "lables" in this table, and null labels are stored as an empty string.
     */
    public static boolean updateLabels(String jid, String labels) {
        ContentValues values = new ContentValues();
        if (labels != null) {
            values.put("lables", labels);
        } else {
            values.put("lables", "");
        }
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * Unlike the other string setters here, the alias is put exactly as given, including null,
     * with no empty-string replacement.
     */
    public static boolean updateAlias(String jid, String alias) {
        ContentValues values = new ContentValues();
        values.put("alias", alias);
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * Stores the score string exactly as given for the matching row.
     */
    public static boolean updateScore(String jid, String score) {
        ContentValues values = new ContentValues();
        values.put("score", score);
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * Encodes the boolean as 1 or 0, the same value the buddy queries filter on with is_buddy=?.
     */
    public static boolean updateIsBuddy(String jid, boolean isBuddy) {
        ContentValues values = new ContentValues();
        values.put("is_buddy", isBuddy ? 1 : 0);
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * Writes the caller's int into is_relation unchanged.
     */
    public static boolean updateIsRelation(String jid, int is_relation) {
        ContentValues values = new ContentValues();
        values.put("is_relation", is_relation);
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * Each null argument leaves its column unchanged, so a caller passes only the fields that
     * changed.
     */
    public static boolean updateInfo(String jid, String nickname, String gender, String avatar, String birthday) {
        ContentValues values = new ContentValues();
        if (gender != null) {
            values.put("gender", gender);
        }
        if (nickname != null) {
            values.put("nickname", nickname);
        }
        // A new avatar also clears local_avatar, so the row does not keep a local path next to a
        // different avatar value.
        if (avatar != null) {
            values.put("avatar", avatar);
            values.put("local_avatar", "");
        }
        if (birthday != null) {
            values.put("birthday", birthday);
        }
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * A negative value means "leave unchanged"; for example (jid, 1, -1, -1, 0) writes only
     * pref_message = 1 and pref_story_stranger = 0.
     */
    public static boolean updateInfo(String jid, int prederence, int storyComment, int storyView, int storyStranger) {
        ContentValues values = new ContentValues();
        if (prederence >= 0) {
            values.put("pref_message", prederence);
        }
        if (storyComment >= 0) {
            values.put("pref_story_comment", storyComment);
        }
        if (storyView >= 0) {
            values.put("pref_story_view", storyView);
        }
        if (storyStranger >= 0) {
            values.put("pref_story_stranger", storyStranger);
        }
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * Both school columns are always written, so a null school is stored in the row as given.
     */
    public static boolean updateInfo(String jid, int schoolid, String school) {
        ContentValues values = new ContentValues();
        values.put("school_id", schoolid);
        values.put("school", school);
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * Returns null when the helper instance is null; otherwise the first row queryTopOne finds for
     * the jid. saveOrUpdate reads a null result as "not stored" and inserts.
     */
    public static UserInfo queryUserInfoByJid(String jid) {
        return IMDBHelper.getInstance() != null ? IMDBHelper.getInstance().queryTopOne(UserInfo.class, "jid=?",
                new String[]{jid}) : null;
    }

    /**
     * Runs one delete per jid. A repeated jid simply deletes nothing the second time, and true is
     * returned without checking how many rows were removed.
     */
    public static boolean deleteBuddys(List<String> buddyJids) {
        for (int i = 0; i < buddyJids.size(); i++) {
            String table = UserInfo.TABLE_NAME;
            String where = "jid=?";
            String[] args = {buddyJids.get(i)};
            BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
            if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
                baseEASQLiteOpenHelper.delete(table, where, args);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, where, args);
            }
        }
        return true;
    }

    /**
     * Reads only five columns, so each returned UserInfo has jid, nickname, alias, avatar and
     * com_contact set, plus the flag; other fields keep their defaults. Any exception is printed,
     * and the buddies read before it are still returned.
     */
    public static List<UserInfo> queryBuddys() {
        Cursor cursor = null;
        String[] projection = new String[]{"jid", "nickname", "alias", "avatar",
                "com_contact"};
        String selection = "is_buddy=?";
        String[] selectionArgs = new String[]{String.valueOf(1)};
        List<UserInfo> buddys = new ArrayList<UserInfo>();
        try {
            BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
            String table = UserInfo.TABLE_NAME;
            String[] columns = projection;
            String selectionString = selection;
            String[] selectionArgsString = selectionArgs;
            String groupBy = null;
            String having = null;
            String orderBy = null;
            if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
                cursor = baseEASQLiteOpenHelper.query(table, columns, selectionString, selectionArgsString, groupBy,
                        having, orderBy);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, columns,
                        selectionString, selectionArgsString, groupBy, having, orderBy);
            }
            if (cursor != null) {
                // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop body
                // never runs and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.jid = cursor.getString(cursor.getColumnIndex("jid"));
                    userInfo.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    userInfo.alias = cursor.getString(cursor.getColumnIndex("alias"));
                    userInfo.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    userInfo.com_contact = cursor.getInt(cursor.getColumnIndex("com_contact"));
                    // every row the selection keeps is a buddy (the cache sorts users by this flag)
                    userInfo.is_buddy = 1;
                    buddys.add(userInfo);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closing here covers the normal path and the exception path alike.
                cursor.close();
            }
        }
        return buddys;
    }

    /**
     * Runs the same selection as queryBuddys but projects only jid. An error yields the jids
     * collected before it.
     */
    public static List<String> querBuddyJids() {
        Cursor cursor = null;
        String[] projection = new String[]{"jid"};
        String selection = "is_buddy=?";
        String[] selectionArgs = new String[]{String.valueOf(1)};
        List<String> buddyJids = new ArrayList<String>();
        try {
            BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
            String table = UserInfo.TABLE_NAME;
            String[] columns = projection;
            String selectionString = selection;
            String[] selectionArgsString = selectionArgs;
            String groupBy = null;
            String having = null;
            String orderBy = null;
            if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
                cursor = baseEASQLiteOpenHelper.query(table, columns, selectionString, selectionArgsString, groupBy,
                        having, orderBy);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, columns,
                        selectionString, selectionArgsString, groupBy, having, orderBy);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    buddyJids.add(cursor.getString(cursor.getColumnIndex("jid")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return buddyJids;
    }

    /**
     * Loads full buddy rows through queryAll with no order or limit. Any exception from the helper
     * reaches the caller, since nothing is caught here.
     */
    public static List<UserInfo> queryBuddyInfos() {
        List<UserInfo> buddyUserInfos = null;
        String selection = "is_buddy=?";
        String[] selectionArgs = new String[]{String.valueOf(1)};
        String orderBy = null;
        String limit = null;
        buddyUserInfos = IMDBHelper.getInstance().queryAll(UserInfo.class, selection, selectionArgs, orderBy, limit);
        return buddyUserInfos;
    }

    /**
     * Changes the cached object first and then the table row. The returned boolean reflects only
     * the table update.
     */
    public static boolean updateDestroy(String jid, boolean destroy) {
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
        userInfo.auto_destroy = destroy ? 1 : 0;
        ContentValues values = new ContentValues();
        values.put("auto_destroy", destroy ? 1 : 0);
        BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
        String table = UserInfo.TABLE_NAME;
        ContentValues contentValues = values;
        String where = "jid=?";
        String[] args = {jid};
        int result = 0;
        if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
            result = baseEASQLiteOpenHelper.update(table, contentValues, where, args);
        } else {
            result = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, table, contentValues, where, args);
        }
        return result > 0;
    }

    /**
     * A null list is ignored. Each QdUserInfo is converted and saved as a buddy, one lookup and
     * one write per element.
     */
    public static void saveOrUpdateQdUserInfoArray(List<QdUserInfo> infoList) {
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                QdUserInfo qdUserInfo = infoList.get(i);
                saveOrUpdate(UserInfo.convertQdUserInfoToUserInfo(qdUserInfo), true);
            }
        }
    }

    /**
     * 获取buddy数量
     */
    public static int getBuddyCount() {
        Cursor cursor = null;
        // count stays 0 if the cursor is null or the query throws.
        int count = 0;
        try {
            // count(0) returns a single row holding the number of rows with is_buddy = 1, so the
            // first column of the first row is the answer.
            String rawString = "select count(0) from userinfo where is_buddy=1";
            BaseEASQLiteOpenHelper baseEASQLiteOpenHelper = IMDBHelper.getInstance();
            if (!((Object) baseEASQLiteOpenHelper instanceof SQLiteDatabase)) {
                cursor = baseEASQLiteOpenHelper.rawQuery(rawString, null);
            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) baseEASQLiteOpenHelper, rawString, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            // The finally block still closes the cursor before this return hands back the count.
            return count;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }
}
