/*
 * Stores group records keyed by gid through IMDBHelper. save inserts a new group or hands off to
 * update. update writes every mapped field except the identity columns and display_nick, then
 * copies the name into the mailbox table. Single-column updaters change one field each. Nick
 * lookups read the member JSON array of a cached group and fall back through nickname, contact
 * alias, self_nickname and finally the jid.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoDAO {

	/**
	 * Returns the new row id on insert and the existing row id on update; update's boolean result
	 * is not used here.
	 */
	public static long save(GroupInfo group, boolean isUpdateMem){
		long result = 0;
		if(group != null){
            GroupInfo exist = queryByGid(group.gid);
            if(exist == null){
                Logger.log(GroupInfo.TABLE_NAME, GroupInfo.TABLE_NAME+" [gid ="+ group.gid + "] execute insert.");
                // A mute of -1 is stored as 0 on insert. update drops the mute column instead, so
                // the stored value is kept.
                if(group.mute == -1) group.mute = 0;
                result = IMDBHelper.getInstance().saveBindId(group);
            }else{
				update(group, isUpdateMem);
                result = exist.rowid;
			}
		}
		return result;
	}

	public static boolean update(GroupInfo group, boolean isUpdateMem){
		boolean result = false;
		// Removing _id and gid keeps the row's key unchanged. display_nick changes only through
		// updateDisplayNick, so a full update never resets it.
		ContentValues values = SqlBuilder.getContentValuesByObj(group);
        if(group.mute == -1) values.remove("mute");
		values.remove("_id");
		values.remove("gid");
        values.remove("display_nick");
		// With isUpdateMem false the stored member JSON is left as it was.
		if(!isUpdateMem){
			values.remove("member");
		}
		int row = IMDBHelper.getInstance().update(GroupInfo.TABLE_NAME, values, "gid=?", new String[]{String.valueOf(group.gid)});
		// The mailbox name is updated only when a group row actually matched gid.
		if(row > 0){
			result = true;
			MailBoxDAO.updateGname(group.gid, group.name);
		}
		return result;
	}

	public static boolean updateGname(long gid, String gname){
		boolean result = false;
		ContentValues values = new ContentValues();
		values.put("name", gname);
		int row = IMDBHelper.getInstance().update(GroupInfo.TABLE_NAME, values, "gid=?", new String[]{String.valueOf(gid)});
		if(row > 0){
			result = true;
		}
		return result;
	}

	public static boolean updateQrcode(long gid, int qrcode){
		boolean result = false;
		ContentValues values = new ContentValues();
		values.put("qr_code", qrcode);
		int row = IMDBHelper.getInstance().update(GroupInfo.TABLE_NAME, values, "gid=?", new String[]{String.valueOf(gid)});
		if(row > 0){
			result = true;
		}
		return result;
	}

	public static boolean updateGState(long gid, int st){
		boolean result = false;
		ContentValues values = new ContentValues();
		values.put("stat", st);
		int row = IMDBHelper.getInstance().update(GroupInfo.TABLE_NAME, values, "gid=?", new String[]{String.valueOf(gid)});
		if(row > 0){
			result = true;
		}
		return result;
	}

    public static boolean updateDisplayNick(long gid, boolean display) {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put("display_nick", display ? 1 : 0);
        int row = IMDBHelper.getInstance().update(GroupInfo.TABLE_NAME, values, "gid=?", new String[]{String.valueOf(gid)});
        if (row > 0) {
            result = true;
        }
        return result;
    }

	public static int getGroupCount(){
		int sum = 0;
		Cursor cursor = null;
		try{
			// Groups with stat 3 are left out. Any exception leaves the count at 0.
			cursor = IMDBHelper.getInstance().rawQuery("select count(0) from groupinfo where stat!=3", null);
			if(cursor != null){
				cursor.moveToFirst();
				sum = cursor.getInt(0);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null) cursor.close();
		}
		return sum;
	}
	
	/**
	 * save treats a null result as "group not stored yet".
	 */
	public static GroupInfo queryByGid(long gid){
		return IMDBHelper.getInstance().queryTopOne(GroupInfo.class, "gid=?", new String[]{String.valueOf(gid)});
	}

	public static boolean deleteByGid(long gid){
		boolean result = false;
		int row = IMDBHelper.getInstance().delete(GroupInfo.TABLE_NAME, "gid=?", new String[]{String.valueOf(gid)});
		if(row > 0){
			result = true;
		}
		return result;
	}

    /**
     * Returns null when the group is not cached. It also returns null, or an empty nick, when the
     * group's stat is 1 and no member nick is found.
     */
    public static String queryNick(long gid, String jid) {
        String nick = null;
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        if (group != null) {
            try {
                JSONArray array = JsonUtil.parseArray(group.member);
                if (array != null)
                    nick = getDisplayNick(jid, array);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For a group with stat 2 whose member list lacks jid, the jid itself is returned.
        if ((TextUtils.isEmpty(nick) && group != null && group.stat != 1)) {
            nick = jid;
        }
        return nick;
    }

    /**
     * Scans the array in order and returns the first entry whose jid matches. It returns null when
     * no entry matches or a JSON error stops the scan.
     */
    public static String getDisplayNick(String jid, JSONArray jsonArray) {
        String nick = null;
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = jsonArray.getJSONObject(i);
                    if (jid.equals(jb.optString("jid"))) {
                        nick = getDisplayNick(jb);
                        return nick;
                    }
                }
            } catch (JSONException jse) {
                jse.printStackTrace();
            }
        }
        return nick;
    }

    /**
     * Tries the member's nickname first. If that is empty, it uses the contact alias from
     * UserInfoCache, and self_nickname only when there is no alias.
     */
    public static String getDisplayNick(JSONObject jb) {
        String nick = jb.optString("nickname");
        if (TextUtils.isEmpty(nick)) {
            UserInfo contact = UserInfoCache.getInstance().getUserInfo(jb.optString("jid"));
            if (contact == null || TextUtils.isEmpty(contact.alias)) {
                nick = jb.optString("self_nickname");
            } else {
                nick = contact.alias;
            }
        }
        return nick;
    }

	/**
	 * Unlike the other overload, this takes raw JSON text and returns only the nickname field,
	 * with no alias fallback. It returns null on malformed JSON or no match.
	 */
	public static String queryNick(String json, String groupJid) {
		String nick = null;
		try {
			JSONArray arr = new JSONArray(json);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject jb = arr.getJSONObject(i);
				if (groupJid.equals(jb.optString("jid"))) {
					nick = jb.optString("nickname");
					break;
				}
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
		}
		return nick;
	}

    public static List<GroupInfo> getGroups() {
        return IMDBHelper.getInstance().queryAll(GroupInfo.class, null);
    }
}
