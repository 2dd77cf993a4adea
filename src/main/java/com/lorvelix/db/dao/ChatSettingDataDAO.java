/*
 * Reads and writes the top and mute settings of a chat, which live as columns on the GroupInfo or
 * UserInfo table. The chat type picks both the table and the key column: type 1 uses GroupInfo
 * keyed by gid, and any other type uses UserInfo keyed by jid. Reads map the first matching row
 * onto a ChatSettingData through IMDBHelper.parseToEntity.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.common.db.base.EATool;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.ChatSettingData;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.UserInfo;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.lang.reflect.Field;

public class ChatSettingDataDAO {

	/**
	 * Queries only the top and mute columns and maps the first row. Returns null when no row
	 * matches, or when an exception is thrown; the exception is printed, not rethrown.
	 */
	public static ChatSettingData getChatSettingData(String chatId, int chatType) {
		Cursor cursor = null;
		String[] columns = new String[]{"top","mute"};
				String[] selectionArgs = new String[]{chatId};
		try {
			BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
			String tableName = getTableName(chatType);
			String selection = getSelection(chatType);
			if (!((Object) helper instanceof SQLiteDatabase)) {
				cursor = helper.query(tableName, columns, selection, selectionArgs, null, null, null);
			} else {
				cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) (Object) helper, tableName, columns,
						selection, selectionArgs, null, null, null);
			}
			// The Field array of ChatSettingData is passed to parseToEntity together with the
			// cursor to fill the returned object.
			Field[] field =	EATool.getField(ChatSettingData.class);
			ChatSettingData chatSettingData = (cursor != null && cursor.moveToFirst() ? 
					IMDBHelper.parseToEntity(ChatSettingData.class, cursor, field) : null);
			return chatSettingData;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor on every path, including the early return inside
			// the try.
			if(cursor != null){
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Stores isTop as 1 or 0. Returns true only if a row was updated, so false means no row for
	 * chatId exists in the chosen table.
	 */
	public static boolean updateTop(int chatType, String chatId, boolean isTop) {
		ContentValues value = new ContentValues();
		value.put("top", isTop ? 1 : 0);
		BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
		String tableName = getTableName(chatType);
		String selection = getSelection(chatType);
		String[] whereArgs = new String[] { chatId };
		int count = !((Object) helper instanceof SQLiteDatabase)
				? helper.update(tableName, value, selection, whereArgs)
				: NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, tableName, value,
				selection, whereArgs);
		return count>0?true:false;
	}


	/**
	 * mute is written exactly as given, with no range check.
	 */
	public static boolean updateMute(int chatType, String chatId, int mute) {
		ContentValues value = new ContentValues();
		value.put("mute", mute);
		BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
		String tableName = getTableName(chatType);
		String selection = getSelection(chatType);
		String[] whereArgs = new String[] { chatId };
		int count = !((Object) helper instanceof SQLiteDatabase)
				? helper.update(tableName, value, selection, whereArgs)
				: NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, tableName, value,
				selection, whereArgs);
		return count>0?true:false;
	}

	// chat type 1 is a group chat
	private static String getTableName(int chatType) {
		// For example, chatType 0 or 2 both select UserInfo; only 1 selects GroupInfo.
		return chatType == 1 ? GroupInfo.class.getSimpleName() : UserInfo.class.getSimpleName();
	}

	private static String getSelection(int chatType) {
		// Must stay paired with getTableName: gid for the group table, jid for the user table.
		return chatType == 1 ? "gid=?" : "jid=?";
	}

}
