/*
 * Static helpers read and write SeduceInfo rows, keyed by the jid column, in a table named after
 * the bean's simple class name. The two save methods first look the jid up with queryByJId and
 * then choose an insert or, for saveOrUpdate only, a full update. The single-column update methods
 * each write one column for a jid and report whether any row matched. Reads return one row by jid
 * or every row with the largest first_time first, and two delete methods remove one jid or the
 * whole table.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.SeduceInfo;
import com.lorvelix.utils.DbException;
import com.lorvelix.utils.Logger;

import java.util.List;

public class SeduceInfoDAO {

    /**
     * Every query here uses the bean's simple class name as the table, so renaming SeduceInfo
     * changes the table.
     */
    private static final String TABLE_NAME = SeduceInfo.class.getSimpleName();

    /**
     * Returns -1 for null input and saveBindId's result when no row has this jid. When a row
     * exists, it overwrites that row with every column from getContentValuesByObj and returns 0.
     */
    public static long saveOrUpdate(SeduceInfo seduceInfo){
        long rid = -1;
        if (seduceInfo == null) return rid;

        SeduceInfo dbInfo = SeduceInfoDAO.queryByJId(seduceInfo.jid);
        if (dbInfo == null) {
            Logger.d(TABLE_NAME, "被勾搭的好友 jid =" + seduceInfo.jid + "] execute insert.");
            rid = IMDBHelper.getInstance().saveBindId(seduceInfo);
        }else {
            Logger.d(TABLE_NAME, "被勾搭的好友 jid =" + seduceInfo.jid + "] execute update.");
            ContentValues cv = SqlBuilder.getContentValuesByObj(seduceInfo);
            IMDBHelper.getInstance().update(TABLE_NAME, cv, "jid=?", new String[]{seduceInfo.jid});
            // 0 marks the update path, and the update's row count is not checked.
            rid = 0;
        }
        return rid;
    }

    /**
     * Like saveOrUpdate, except that an existing row is left untouched and 0 is returned, so only
     * a first-time save writes anything.
     */
    public static long saveButUpdate(SeduceInfo seduceInfo){
        long rid = -1;
        if (seduceInfo == null) return rid;

        SeduceInfo dbInfo = SeduceInfoDAO.queryByJId(seduceInfo.jid);
        if (dbInfo == null) {
            Logger.d(TABLE_NAME, "被勾搭的好友 jid =" + seduceInfo.jid + "] execute insert.");
            rid = IMDBHelper.getInstance().saveBindId(seduceInfo);
        } else {
            rid = 0;
        }
        return rid;
    }


    /**
     * Returns true only if at least one row with this jid had is_first rewritten.
     */
    public static boolean updateIsFirst(String jid, int is_first){
        boolean b = false;
        ContentValues cv = new ContentValues();
        cv.put("is_first", is_first);
        int rows = IMDBHelper.getInstance().update(TABLE_NAME, cv, " jid = ? ",
                new String[]{jid});
        if (rows>0){
            b = true;
        }
        return b;
    }

    /**
     * Writes the tag into extra_2. Like the other single-column updates, it returns false when no
     * row has this jid and does not insert one.
     */
    public static boolean updateIsFirstTag(String jid, String tag){
        boolean b = false;
        ContentValues cv = new ContentValues();
        cv.put("extra_2", tag);
        int rows = IMDBHelper.getInstance().update(TABLE_NAME, cv, " jid = ? ",
                new String[]{jid});
        if (rows>0){
            b = true;
        }
        return b;
    }

    /**
     * Stores num, kept as a string, in extra_3.
     */
    public static boolean updateStrangerRoundLimit(String jid, String num){
        boolean b = false;
        ContentValues cv = new ContentValues();
        cv.put("extra_3", num);
        int rows = IMDBHelper.getInstance().update(TABLE_NAME, cv, " jid = ? ",
                new String[]{jid});
        if (rows>0){
            b = true;
        }
        return b;
    }

    /**
     * Stores num, kept as a string, in extra_1.
     */
    public static boolean updateStrangerLimit(String jid, String num){
        boolean b = false;
        ContentValues cv = new ContentValues();
        cv.put("extra_1", num);
        int rows = IMDBHelper.getInstance().update(TABLE_NAME, cv, " jid = ? ",
                new String[]{jid});
        if (rows>0){
            b = true;
        }
        return b;
    }

    /**
     * first_time is also the sort key of querySeduceInfoList, so writing it changes that list's
     * order.
     */
    public static boolean updateStrangerLimitTime(String jid, long t){
        boolean b = false;
        ContentValues cv = new ContentValues();
        cv.put("first_time", t);
        int rows = IMDBHelper.getInstance().update(TABLE_NAME, cv, " jid = ? ",
                new String[]{jid});
        if (rows>0){
            b = true;
        }
        return b;
    }

    /**
     * saveOrUpdate and saveButUpdate treat a null result from this lookup as "jid not stored yet".
     */
    public static SeduceInfo queryByJId(String jid){
        return IMDBHelper.getInstance().queryTopOne(SeduceInfo.class, "jid=? ", new String[]{jid});
    }

    /**
     * Sorted by first_time descending. A DbException from the helper propagates to the caller.
     */
    public static List<SeduceInfo> querySeduceInfoList() throws DbException {
        return IMDBHelper.getInstance().queryAll(SeduceInfo.class, null, null, " first_time desc ", null);
    }

    /**
     * 删除jid对应的记录
     */
    public static boolean deleteSeduceInfo(String jid){
        boolean b = false;
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME, " jid=? ", new String[]{jid});
        if (rows>0){
            b = true;
        }
        return b;
    }


    /**
     * Deletes every row of the table with no condition, and returns false if the table was already
     * empty.
     */
    public static boolean deleteAllMsg(){
        boolean b = false;
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME, null ,null);
        if (rows>0){
            b = true;
        }
        return b;
    }
}
