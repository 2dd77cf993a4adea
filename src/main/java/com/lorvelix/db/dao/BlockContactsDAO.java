/*
 * Stores blocked phone numbers with a state value, skipping any phone that is already present, and
 * supports lookup, single delete and clearing the table. save gives each new number state 2, and
 * queryBlockeds returns only rows whose _state is 2.
 */
package com.lorvelix.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.BlockContacts;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

public class BlockContactsDAO {
    /**
     * The table name is the bean's simple class name and is used for the raw delete calls.
     */
    private static final String TABLE_NAME = BlockContacts.class.getSimpleName();

    /**
     * Returns -1 for a null phone. For a phone already stored, the given state is ignored and the
     * existing rowid is returned, so the stored state never changes here.
     */
    public static long insert(String phone,int state) {
        if(phone==null) return -1;
        BlockContacts prev=queryByPhone(phone);
        if(prev==null) {
            BlockContacts c=new BlockContacts();
            c.phone=phone;
            c._state=state;
            return IMDBHelper.getInstance().saveBindId(c);
        } else {
            return prev.rowid;
        }
    }

    public static boolean save(List<String> phones) {
        if(phones!=null) {
            for(int i=0;i<phones.size();i++) {
                String phone=phones.get(i);
                // State 2 is the value queryBlockeds filters on, so numbers added here show up in
                // that query.
                insert(phone,2);
            }
        }
        // Always true, even for a null list or when individual inserts were skipped as duplicates.
        return true;
    }

    public static BlockContacts queryByPhone(String phone) {
        return IMDBHelper.getInstance().queryTopOne(BlockContacts.class,"phone=?",new String[]{phone});
    }

    public static boolean deleteByPhone(String phone) {
        BaseEASQLiteOpenHelper helper=IMDBHelper.getInstance();
        String[] whereArgs=new String[]{phone};
        int count=!((Object) helper instanceof SQLiteDatabase)
                ?helper.delete(TABLE_NAME,"phone=?",whereArgs)
                :NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper,TABLE_NAME,"phone=?",whereArgs);
        // True only when a row with that phone existed and was deleted.
        return count>0?true:false;
    }

    public static List<BlockContacts> queryBlockeds() {
        return IMDBHelper.getInstance().queryAll(BlockContacts.class,"_state=2");
    }

    public static boolean delAll(){
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        int count = !((Object) helper instanceof SQLiteDatabase)
                ? helper.delete(TABLE_NAME, null, null)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, null, null);
        return count > 0 ? true : false;
    }
}
