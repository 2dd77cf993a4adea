/*
 * Keeps receipt records in the ReceiptMsg table, keyed by the pair of jid and uuid, through the
 * IMDBHelper singleton. saveOrUpdate inserts only when queryOne finds no row for that pair, and
 * deletes go either by _id or by the pair.
 */
package com.lorvelix.db.dao;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.ReceiptMsg;

import java.util.List;

public class ReceiptMsgDAO {

    /**
     * The delete methods use the class's simple name as the table name.
     */
    public static final String TABLE_NAME = ReceiptMsg.class.getSimpleName();

    public static long saveOrUpdate(ReceiptMsg msg) {
        long ret = 0;
        // An existing row is left unchanged and its rowid returned; only a new pair is inserted
        // through saveBindId.
        ReceiptMsg receipt = queryOne(msg._jid, msg._uuid);
        if (receipt == null) {
            ret = IMDBHelper.getInstance().saveBindId(msg);
        } else {
            ret = receipt.rowid;
        }
        return ret;
    }

    public static ReceiptMsg queryOne(String jid, String uuid) {
        ReceiptMsg msg = IMDBHelper.getInstance().queryTopOne(ReceiptMsg.class, "_uuid=? AND _jid=?",
                new String[]{uuid, jid});
        return msg;
    }

    public static List<ReceiptMsg> queryAll() {
        // A null selection returns every stored receipt.
        List<ReceiptMsg> msg = IMDBHelper.getInstance().queryAll(ReceiptMsg.class, null);
        return msg;
    }

    public static boolean delete(long receiptID) {
        boolean ret = false;
        int num = IMDBHelper.getInstance().delete(TABLE_NAME, "_id=?", new String[]{String.valueOf(receiptID)});
        // True only when at least one row was removed.
        if(num > 0) {
            ret = true;
        }
        return ret;
    }

    public static boolean delete(String jid, String uuid) {
        boolean ret = false;
        int num = IMDBHelper.getInstance().delete(TABLE_NAME, "_uuid=? AND _jid=?",
                new String[]{uuid, jid});
        if(num > 0) {
            ret = true;
        }
        return ret;
    }
}
