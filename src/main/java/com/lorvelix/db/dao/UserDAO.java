/*
 * Keeps the signed-in user's profile and account data as a single row in the User table of
 * EADBHelper. insert clears any existing row before saving. Both insert and updateUserPwd run the
 * password through encodePwd, and getCurUser reverses it with decodePwd, so callers pass and
 * receive the plain password. The jid and sessionKey updaters address the row by its _id.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.db.EADBHelper;
import com.lorvelix.db.bean.User;
import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.Logger;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Description: 存放用户的个人信息和账户信息的表
 */
public class UserDAO {

    private static final String TABLE_NAME = User.class.getSimpleName();

    /**
     * 存入当前用户基本信息
     */
    public static long insert(final User item) {
        // Any existing row triggers a delete of the whole table, so after insert only the new user
        // remains.
        User temp = EADBHelper.getInstance().queryTopOne(User.class, null, null);
        if (temp != null) {
            // 删除原有数据, 只保留一条
            EADBHelper helper = EADBHelper.getInstance();
            if (!((Object) helper instanceof SQLiteDatabase)) {
                helper.delete(TABLE_NAME, null, null);
            } else {
                NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, null, null);
            }
        }
        // This overwrites the caller's object: after the call, item.pwd holds the encoded string,
        // not the plain one.
        item.pwd = encodePwd(item.pwd);
        return EADBHelper.getInstance().saveBindId(item);
    }

    public static User getCurUser() {
        User result = EADBHelper.getInstance().queryTopOne(User.class, null, null);
        if (result != null) {
            try {
                // Decoding replaces the stored form, so the returned User carries the plain
                // password.
                result.pwd = decodePwd(result.pwd);
                Logger.log(TABLE_NAME, "getCurUser");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    public static boolean delCurUser() {
        EADBHelper helper = EADBHelper.getInstance();
        int row = !((Object) helper instanceof SQLiteDatabase) ? helper.delete(TABLE_NAME, null, null)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, null, null);
        return row > 0;
    }

    public static boolean updateUserPwd(final long id, final String pwd) {
        ContentValues values = new ContentValues();
        // The plain password is encoded here, matching what insert stores and getCurUser decodes.
        values.put("pwd", encodePwd(pwd));
        EADBHelper helper = EADBHelper.getInstance();
        String[] whereArgs = new String[]{String.valueOf(id)};
        return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, values, "_id=?", whereArgs)
                : NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "_id=?", whereArgs)) > 0;
    }

    /**
     * 对密码进行加解密处理
     */
    public static String encodePwd(String pwd) {
        // Converts the string to bytes, runs CipherUtil.encrypt with a fixed key, then turns the
        // result into Base64 text; decodePwd runs these steps backwards with the same key, so the
        // two methods must change together.
        return Base64Util.encode(CipherUtil.encrypt(ProtocolCodec.toBytes(pwd), "would_not_tell"));
    }

    public static String decodePwd(String pwd) throws IllegalArgumentException {
        // Throws IllegalArgumentException on input it cannot decode, which getCurUser catches.
        return ProtocolCodec.fromBytes(CipherUtil.decrypt(Base64Util.decode(pwd), "would_not_tell"));
    }

	/**
	 * 更新用户的jid
	 */
	public static boolean updateUserJid(String jid, long rowid) {
		ContentValues values = new ContentValues();
		values.put("jid", jid);
		EADBHelper helper = EADBHelper.getInstance();
		// rowid is matched as text against _id, such as the id saveBindId returned from insert.
		String[] whereArgs = new String[]{String.valueOf(rowid)};
		return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, values, "_id=?", whereArgs)
				: NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "_id=?", whereArgs)) > 0;
	}

	/**
	 * 更新用户的sessionKey
	 */
	public static boolean updateUserSessionKey(String sessionKey, long rowid){
		ContentValues values = new ContentValues();
		values.put("sessionKey",sessionKey);
		EADBHelper helper = EADBHelper.getInstance();
		String[] whereArgs = new String[]{String.valueOf(rowid)};
		return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, values, "_id=?", whereArgs)
				: NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "_id=?", whereArgs)) > 0;
	}
}
