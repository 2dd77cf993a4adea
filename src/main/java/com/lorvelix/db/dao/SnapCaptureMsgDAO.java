/*
 * Stores SnapCaptureMsg rows identified by the pair _jid and _uuid, inserting only when that pair
 * is absent. Callers can fetch one row or all rows, and delete by row id, by the pair, or by uuid
 * alone across all jids.
 */
package com.lorvelix.db.dao;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.SnapCaptureMsg;

import java.util.List;

public class SnapCaptureMsgDAO {
    public static final String TABLE_NAME = SnapCaptureMsg.class.getSimpleName();

    /**
     * Insert-if-absent: a row that already has this jid and uuid is returned by rowid and never
     * updated. A null msg throws NullPointerException on msg._jid.
     */
    public static long saveOrUpdate(SnapCaptureMsg msg) {
        SnapCaptureMsg tempMsg = queryOne(msg._jid, msg._uuid);
        if(tempMsg == null) {
            return IMDBHelper.getInstance().saveBindId(msg);
        }
        return tempMsg.rowid;
    }

    public static SnapCaptureMsg queryOne(String jid, String uuid) {
        // Arguments are bound uuid first to match the clause order, which is the reverse of the
        // parameter order.
        return IMDBHelper.getInstance().queryTopOne(SnapCaptureMsg.class, "_uuid=? AND _jid=?", new String[]{uuid, jid});
    }

    public static List<SnapCaptureMsg> queryAll() {
        return IMDBHelper.getInstance().queryAll(SnapCaptureMsg.class, null);
    }

    /**
     * 删除一条数据
     */
    public static boolean delete(long rid){
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME, "_id=?", new String[]{String.valueOf(rid)});
        return rows>0?true:false;
    }

    public static boolean delete(String jid, String uuid){
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME, "_uuid=? AND _jid=?", new String[]{uuid, jid});
        return rows>0?true:false;
    }

    /**
     * Matches on uuid only, so it removes rows for that uuid under every jid.
     */
    public static boolean delete(String uuid){
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME, "_uuid=?", new String[]{uuid});
        return rows>0?true:false;
    }
}
