/*
 * Stores, updates and removes ChanceUser rows keyed by jid in the table named after the ChanceUser
 * class, reaching the database through the ChanceDBHelper singleton, which must already be
 * initialised. Writes go either through the helper's own update and delete or through the
 * NBSSQLiteInstrumentation wrappers, chosen by whether the helper object is itself a
 * SQLiteDatabase.
 */
package com.lorvelix.components.chance.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.chance.db.ChanceDBHelper;
import com.lorvelix.components.chance.db.entity.ChanceUser;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class ChanceUserDAO {

    private static final String TABLE_NAME = ChanceUser.class.getSimpleName();

    /**
     * Looks the jid up first and then updates or inserts, so two separate database calls are made
     * and no transaction in this code wraps them.
     */
    public void saveOrUpdateUser(ChanceUser inviteUser){
        ChanceUser originUser = getUser(inviteUser.jid);
        if(originUser != null){
            upDateUserByJid(inviteUser);
        }else {
            ChanceDBHelper.getInstance().insert(inviteUser);
        }
    }

    public ChanceUser getUser(String jid){
        return ChanceDBHelper.getInstance().queryTopOne(ChanceUser.class,"jid = ?",new String[]{jid});
    }

    public boolean upDateUserByJid(ChanceUser user){
        boolean bool = false;
        // A null or empty jid returns false without touching the database; otherwise true means at
        // least one row with that jid was rewritten with the values SqlBuilder builds from the
        // object.
        if(!TextUtils.isEmpty(user.jid)) {
            ChanceDBHelper helper =  ChanceDBHelper.getInstance();
            ContentValues cv = SqlBuilder.getContentValuesByObj(user);
            String where = "jid = ?";
            String[] wherevalues = new String[]{user.jid};
            int i = 0;
            // The local copy shadows the field with the same value, the class simple name
            // "ChanceUser".
            String TABLE_NAME = this.TABLE_NAME;
            if (!((Object) helper instanceof SQLiteDatabase)) {
                i = helper.update(TABLE_NAME, cv, where, wherevalues);
            } else {
                i = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, cv, where, wherevalues);
            }
            bool = i > 0;
        }
        return bool;
    }

    public boolean deleteUserByJid(ChanceUser user){
        boolean bool = false;
        if(!TextUtils.isEmpty(user.jid)) {
            ChanceDBHelper helper =  ChanceDBHelper.getInstance();
            String where = "jid = ?";
            String[] wherevalues = new String[]{user.jid};
            int i = 0;
            String TABLE_NAME = this.TABLE_NAME;
            if (!((Object) helper instanceof SQLiteDatabase)) {
                i = helper.delete(TABLE_NAME, where, wherevalues);
            } else {
                i = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, where, wherevalues);
            }
            bool = i > 0;
        }
        return bool;
    }

    public boolean deletedAll(){
        boolean bool = false;
        ChanceDBHelper helper =  ChanceDBHelper.getInstance();
        int i = 0;
        String TABLE_NAME = this.TABLE_NAME;
        if (!((Object) helper instanceof SQLiteDatabase)) {
            // Null where and arguments match every row; an already empty table yields 0, so the
            // method returns false.
            i = helper.delete(TABLE_NAME, null, null);
        } else {
            i = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, null, null);
        }
        bool =  (i > 0);
        return bool;
    }
}
