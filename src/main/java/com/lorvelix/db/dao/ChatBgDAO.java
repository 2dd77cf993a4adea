/*
 * Stores one chat background per chat_id and chat_type pair. saveOrUpdate inserts the ChatBg, or
 * rewrites chat_bg and bg_owner on the row for that pair. updateDefaultAll replaces every row
 * whose chat_bg equals a given value with the chat_bg and bg_owner of a supplied default.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.ChatBg;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

public class ChatBgDAO {

    private static final String TABLE_NAME = ChatBg.class.getSimpleName();
    /**
     * Returns the existing rowid on update or saveBindId's result on insert; chatBg must be
     * non-null.
     */
    public static long saveOrUpdate(ChatBg chatBg) {
        long rowId = -1;
        ChatBg temp = queryByMailIdType(chatBg.chat_id, chatBg.chat_type);
        if (temp == null) {
            rowId = IMDBHelper.getInstance().saveBindId(chatBg);
        } else {
            ContentValues value = new ContentValues();
            value.put("chat_bg", chatBg.chat_bg);
            value.put("bg_owner",chatBg.bg_owner);
            BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
            // Selection args are strings, so chat_type is turned into text with +""; for example,
            // type 1 binds as "1".
            String[] whereArgs = new String[]{chatBg.chat_id, chatBg.chat_type+""};
            if (!((Object) helper instanceof SQLiteDatabase)) {
                helper.update(TABLE_NAME,value, "chat_id=? AND chat_type=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper,TABLE_NAME,value, "chat_id=? AND chat_type=?",
                    whereArgs);
            }
            rowId = temp.rowid;
        }
        return rowId;
    }
    public static ChatBg queryByMailIdType(String mailId, int mailType) {
        return  IMDBHelper.getInstance().queryTopOne(ChatBg.class,
                "chat_id=? AND chat_type=?", new String[]{mailId, mailType + ""});
    }
    /**
     * Loads every row into memory and issues one update per matching row, keyed by that row's own
     * chat_id and chat_type. defalut_bg must be non-null because equals is called on it, and rows
     * with a null chat_bg simply do not match.
     */
    public static void updateDefaultAll(ChatBg defaultChatBg,String defalut_bg){
        List<ChatBg> list = IMDBHelper.getInstance().queryAll(ChatBg.class,null);
        for(int i =0;i<list.size();i++){
            ChatBg temp = list.get(i);
            // Example: with defalut_bg "a", rows whose chat_bg is "a" take defaultChatBg's chat_bg
            // and bg_owner, and all other rows are left as they are.
            if(defalut_bg.equals(temp.chat_bg)){
                ContentValues value = new ContentValues();
                value.put("chat_bg", defaultChatBg.chat_bg);
                value.put("bg_owner",defaultChatBg.bg_owner);
                BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
                String[] whereArgs = new String[]{temp.chat_id, temp.chat_type+""};
                if (!((Object) helper instanceof SQLiteDatabase)) {
                    helper.update(TABLE_NAME,value, "chat_id=? AND chat_type=?", whereArgs);
                } else {
                    NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper,TABLE_NAME,value, "chat_id=? AND chat_type=?",
                    whereArgs);
                }
            }
       }
    }
}
