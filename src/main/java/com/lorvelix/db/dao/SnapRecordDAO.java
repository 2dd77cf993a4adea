/*
 * Saves SnapRecord rows once per uuid, reads them by uuid or all at once, deletes them by uuid,
 * and checks whether a record's lifetime has run out.
 */
package com.lorvelix.db.dao;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.SnapRecord;

import java.util.ArrayList;

public class SnapRecordDAO {
    private static final String TABLE_NAME = SnapRecord.class.getSimpleName();

    /**
     * 保存相册，存在就返回已有记录的rowid
     */
    public static long saveOrUpdate(SnapRecord snapRecord){
        // An existing record with the same uuid is returned by rowid and is not overwritten.
        SnapRecord tempSnapRecord = queryRecordByUUID(snapRecord.uuid);
        if(null == tempSnapRecord) {
            return IMDBHelper.getInstance().saveBindId(snapRecord);
        }

        return tempSnapRecord.rowid;
    }

    public static SnapRecord queryRecordByUUID(String uuid) {
        return IMDBHelper.getInstance().queryTopOne(SnapRecord.class, "uuid=?", new String[]{uuid});
    }

    /**
     * 查询所有相册
     */
    public static ArrayList<SnapRecord> queryAll(){
        // The cast throws ClassCastException if the helper returns a List that is not an
        // ArrayList.
        return (ArrayList<SnapRecord>) IMDBHelper.getInstance().queryAll(SnapRecord.class, null);
    }

    public static boolean delByUUID(String uuid) {
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME, "uuid=?", new String[]{uuid});
        return rows>0?true:false;
    }

    /**
     * A record is valid while fewer than keep_time seconds have passed since start_time; both are
     * read as seconds because the current time is divided by 1000. For example, with start_time
     * 1000 and keep_time 60, at 1059 the gap is 59 and the record is valid, while at 1060 it is
     * not. A null record is invalid.
     */
    public static boolean isValid(SnapRecord record) {
        if(null != record) {
            long crt = System.currentTimeMillis()/1000;
            long startTime = record.start_time;
            long keepTime = record.keep_time;
            if((crt - startTime)<keepTime) {
                return true;
            }
        }
        return false;
    }

}
