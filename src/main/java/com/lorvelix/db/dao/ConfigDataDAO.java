/*
 * String key-value settings store over the ConfigData table. saveOrUpdate inserts a new key or
 * rewrites the value of an existing one. Typed readers parse the stored strings into sound and
 * vibration flags and into message read ids. Group read ids are kept per group by appending the
 * group id to a fixed key prefix.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.ConfigData;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class ConfigDataDAO {

    private static final String TABLE_NAME = ConfigData.class.getSimpleName();

    /**
     * Returns -1 for null data, the existing rowid when the key is present, or saveBindId's result
     * after an insert.
     */
    public static long saveOrUpdate(ConfigData data) {
        long rowId = -1;
        if (data == null) {
            return rowId;
        }
        ConfigData temp = querySingle(data.key);
        if (temp == null) {
            rowId = IMDBHelper.getInstance().saveBindId(data);
        } else {
            update(data);
            rowId = temp.rowid;
        }
        return rowId;
    }

    public static long saveOrUpdate(long groupId, long msgId){
        ConfigData data = new ConfigData();
        // Example: groupId 42 and msgId 1000 store key "key_gmsg_read_id_42" with value "1000",
        // which queryGroupReadId(42) later reads back as 1000.
        data.key = "key_gmsg_read_id_" + groupId;
        data.value = String.valueOf(msgId);
        return saveOrUpdate(data);
    }

    /**
     * Only the value column changes. Returns false for null data or when no row has the key.
     */
    public static boolean update(ConfigData data) {
        if(data != null){
            ContentValues value = new ContentValues();
            value.put("value",data.value);
            BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
            String[] whereArgs = new String[]{data.key};
            int count = !((Object) helper instanceof SQLiteDatabase)
                    ? helper.update(TABLE_NAME,value,"key=?", whereArgs)
                    : NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper,TABLE_NAME,value,"key=?", whereArgs);
            return count>0?true:false;
        }
        return false;
    }

    public static ConfigData querySingle(String key) {
        return IMDBHelper.getInstance().queryTopOne(ConfigData.class, "key=?", new String[]{key});
    }

    public static boolean querySound() {
        ConfigData soundData = querySingle("notification_got_sound");
        // Defaults to true when nothing is stored; otherwise true only if the value parses to 1. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        return soundData == null || Integer.parseInt(soundData.value) == 1;
    }

    public static boolean queryVibration() {
        ConfigData vibrationData = querySingle("notification_got_vibration");
        return vibrationData == null || Integer.parseInt(vibrationData.value) == 1;
    }

    public static String queryValue(String key){
       ConfigData value = IMDBHelper.getInstance().queryTopOne(ConfigData.class,"key=?",new String[]{key});
        return value != null ? value.value : null;
    }

    /**
     * A missing key yields 0; otherwise the stored text is parsed as a long, which throws if it is
     * not numeric.
     */
    public static long queryClientReadId(){
        String msgReadId =  queryValue("key_msg_read_id");
        return  msgReadId != null ? Long.parseLong(msgReadId) : 0;
    }

    public static long queryGroupReadId(long groupId){
        String msgReadId =  queryValue("key_gmsg_read_id_" + groupId);
        // Reads the same per-group key that saveOrUpdate(groupId, msgId) writes.
        return  msgReadId != null ? Long.parseLong(msgReadId) : 0;
    }
    public static long queryChanceClientReadId(){
        String msgReadId =  queryValue("key_cmsg_read_id");
        return  msgReadId != null ? Long.parseLong(msgReadId) : 0;
    }

}
