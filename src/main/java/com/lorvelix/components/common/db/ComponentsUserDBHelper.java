/*
 * Keeps one SQLite helper per user for the chance, drift bottle, notification and magic favorite
 * tables, with the file named after the current user's jid. getInstance creates it lazily from the
 * current user. init and closeDB replace or discard it under the class lock. onCreate builds every
 * table through SqlBuilder from entity classes. onUpgrade applies cumulative version steps, so an
 * existing database only picks up schema changes through a step guarded by a version below
 * DB_VERSION.
 */
package com.lorvelix.components.common.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.db.entity.ChanceMessageBoxItem;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.changeface.db.bean.MagicFavorite;
import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.db.entity.DriftMessageIndex;
import com.lorvelix.components.drift.db.entity.DriftSetting;
import com.lorvelix.components.drift.db.entity.MineBottle;
import com.lorvelix.components.drift.db.entity.MineRank;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.Logger;

public class ComponentsUserDBHelper extends BaseEASQLiteOpenHelper {

    /**
     * The single shared helper. It is null until getInstance or init runs, and null again after
     * closeDB.
     */
    private static ComponentsUserDBHelper instance;
    /**
     * Passed to the base helper as the schema version. Raising it makes onUpgrade run on existing
     * databases with their old number, so each new step belongs in a block guarded by oldVersion
     * below the new value.
     */
    private static final int DB_VERSION = 27;

    /**
     * Returns null when no instance exists and CurrentUserHolder.getCurUser() is null. Being
     * synchronized on the class, it cannot interleave with init or closeDB.
     */
    public static synchronized ComponentsUserDBHelper getInstance() {
        if (null == instance && CurrentUserHolder.getCurUser() != null)
            init(QDApplication.getAppContext(), CurrentUserHolder.getCurUser().jid);
        return instance;
    }

    /**
     * Always closes any existing instance before building a new one, so a caller still holding the
     * old reference keeps a closed helper. For example, the name "u1" gives the file "cim_u1.db".
     */
    public static synchronized void init(Context context, String name) {
        String dbName = "cim_" + name + ".db";
        if (null != instance) {
            instance.close();
            instance = null;
        }
        instance = new ComponentsUserDBHelper(context, dbName, null, DB_VERSION);
    }

    /**
     * Closes the current instance, then init discards it and builds a helper for the given context
     * and name. The close here happens before init takes the class lock.
     */
    public void resetDB(Context context, String name) {
        if (instance != null)
            instance.close();
        init(context, name);
    }

    @Override
    public void closeDB() {
        // Locks the class object, the same monitor the static synchronized methods use, so it
        // cannot run in the middle of getInstance or init.
        synchronized (ComponentsUserDBHelper.class) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }

    /**
     * Private so that instances only come from init, which always passes a null factory and
     * DB_VERSION.
     */
    private ComponentsUserDBHelper(Context context, String name,
                                   SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The base class work runs before the tables are created.
        super.onCreate(db);
        createAllTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The base upgrade work runs first, ahead of every table step below.
        super.onUpgrade(db, oldVersion, newVersion);
        Logger.log("ChanceIMDBHelper", "onUpgrade " + oldVersion + ", " + newVersion);
        // The blocks are independent ifs rather than else-ifs, so every step newer than oldVersion
        // runs in order. For example, oldVersion 20 runs the steps for below 21, 22, 23, 24, 26
        // and 27; there is no step for 25. Databases older than 10 are wiped and rebuilt here, and
        // still pass through every later step.
        if (oldVersion < 10) {
            dropAllTables(db);
            createAllTables(db);
        }
        // Dropping and then creating replaces the table with its current entity schema, and its
        // rows are lost.
        if (oldVersion < 11) {
            String sql = SqlBuilder.getDropTableSql(BaseNotifyMsg.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(BaseNotifyMsg.class);
            db.execSQL(sql);
        }
        if (oldVersion < 14) {
            String sql = SqlBuilder.getDropTableSql(DriftMessage.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(DriftMessage.class);
            db.execSQL(sql);
            sql = SqlBuilder.getDropTableSql(DriftMessageIndex.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(DriftMessageIndex.class);
            db.execSQL(sql);
        }
        if (oldVersion < 15) {
            String sql = SqlBuilder.getDropTableSql(DriftBottle.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(DriftBottle.class);
            db.execSQL(sql);
            sql = SqlBuilder.getDropTableSql(MineBottle.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(MineBottle.class);
            db.execSQL(sql);
        }
        if (oldVersion < 16) {
            // The column check lets this step run on a table that may already have the column, for
            // instance one just recreated by an earlier step, where ALTER TABLE ADD would
            // otherwise fail on a duplicate column.
            if (!checkColumnExists(db, "DriftMessageIndex", "content")) {
                db.execSQL("ALTER TABLE DriftMessageIndex ADD content TEXT");
            }
        }
        if (oldVersion < 17) {
            if (!checkColumnExists(db, "DriftMessageIndex", "msg_box_type")) {
                db.execSQL("ALTER TABLE DriftMessageIndex ADD msg_box_type Integer");
            }
            // Friend, ChanceMessage and ChanceMessageBoxItem are recreated here and their rows
            // discarded. When oldVersion is below 17, Friend is recreated once more by the step
            // below 18.
            String sql = SqlBuilder.getDropTableSql(Friend.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(Friend.class);
            db.execSQL(sql);

            sql = SqlBuilder.getDropTableSql(ChanceMessage.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(ChanceMessage.class);
            db.execSQL(sql);

            sql = SqlBuilder.getDropTableSql(ChanceMessageBoxItem.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(ChanceMessageBoxItem.class);
            db.execSQL(sql);
        }
        if (oldVersion < 18) {
            String sql = SqlBuilder.getDropTableSql(Friend.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(Friend.class);
            db.execSQL(sql);
        }
        if (oldVersion < 19) {
            // Each DriftSetting column in this and the following steps is added only when missing,
            // so the ALTER runs only when checkColumnExists returns false.
            if (!checkColumnExists(db, "DriftSetting", "local_remain_seconds")) {
                db.execSQL("ALTER TABLE DriftSetting ADD local_remain_seconds Integer");
            }
        }
        if (oldVersion < 20) {
            if (!checkColumnExists(db, "DriftSetting", "share_switch")) {
                db.execSQL("ALTER TABLE DriftSetting ADD share_switch Integer");
            }
            if (!checkColumnExists(db, "DriftSetting", "share_addnum")) {
                db.execSQL("ALTER TABLE DriftSetting ADD share_addnum Integer");
            }
        }
        if (oldVersion < 21) {
            if (!checkColumnExists(db, "DriftSetting", "share_intro")) {
                db.execSQL("ALTER TABLE DriftSetting ADD share_intro TEXT");
            }
            if (!checkColumnExists(db, "DriftSetting", "share_link")) {
                db.execSQL("ALTER TABLE DriftSetting ADD share_link TEXT");
            }
        }
        if (oldVersion < 22) {
            // Each of these twelve columns is added separately and only when missing. A
            // DriftMessage table that already holds some of them, such as one recreated by the
            // step below 14, gains only the rest.
            if (!checkColumnExists(db, "DriftMessage", "msgtype")) {
                db.execSQL("ALTER TABLE DriftMessage ADD msgtype Integer");
            }
            if (!checkColumnExists(db, "DriftMessage", "msgid")) {
                db.execSQL("ALTER TABLE DriftMessage ADD msgid TEXT");
            }
            if (!checkColumnExists(db, "DriftMessage", "jid")) {
                db.execSQL("ALTER TABLE DriftMessage ADD jid TEXT");
            }
            if (!checkColumnExists(db, "DriftMessage", "stat")) {
                db.execSQL("ALTER TABLE DriftMessage ADD stat Integer");
            }
            if (!checkColumnExists(db, "DriftMessage", "direct")) {
                db.execSQL("ALTER TABLE DriftMessage ADD direct Integer");
            }
            if (!checkColumnExists(db, "DriftMessage", "read_destroy")) {
                db.execSQL("ALTER TABLE DriftMessage ADD read_destroy Integer");
            }
            if (!checkColumnExists(db, "DriftMessage", "read_time")) {
                db.execSQL("ALTER TABLE DriftMessage ADD read_time Integer");
            }
            if (!checkColumnExists(db, "DriftMessage", "reserve")) {
                db.execSQL("ALTER TABLE DriftMessage ADD reserve TEXT");
            }
            if (!checkColumnExists(db, "DriftMessage", "msg_uuid")) {
                db.execSQL("ALTER TABLE DriftMessage ADD msg_uuid TEXT");
            }
            if (!checkColumnExists(db, "DriftMessage", "msg_readed_users")) {
                db.execSQL("ALTER TABLE DriftMessage ADD msg_readed_users TEXT");
            }
            if (!checkColumnExists(db, "DriftMessage", "msg_snap_users")) {
                db.execSQL("ALTER TABLE DriftMessage ADD msg_snap_users TEXT");
            }
            if (!checkColumnExists(db, "DriftMessage", "is_shot")) {
                db.execSQL("ALTER TABLE DriftMessage ADD is_shot Integer");
            }
        }
        if (oldVersion < 23) {
            if (!checkColumnExists(db, "DriftSetting", "use_filter")) {
                db.execSQL("ALTER TABLE DriftSetting ADD use_filter Integer");
            }
        }
        if (oldVersion < 24) {
            // Version 24 adds msg_uuid to DriftMessageIndex, matching the msg_uuid column
            // DriftMessage gains in the step below 22.
            if (!checkColumnExists(db, "DriftMessageIndex", "msg_uuid")) {
                db.execSQL("ALTER TABLE DriftMessageIndex ADD msg_uuid TEXT");
            }
        }
        if (oldVersion < 26) {
            // Version 26 recreates MagicFavorite from its entity, which empties it.
            String sql = SqlBuilder.getDropTableSql(MagicFavorite.class);
            db.execSQL(sql);
            sql = SqlBuilder.getCreateTableSql(MagicFavorite.class);
            db.execSQL(sql);
        }
        if (oldVersion < 27) {
            // The last step, matching DB_VERSION 27. A new schema change needs a block for below
            // 28 together with a raised DB_VERSION.
            if (!checkColumnExists(db, "DriftMessage", "group_id")) {
                db.execSQL("ALTER TABLE DriftMessage ADD group_id TEXT");
            }
        }
    }

    /**
     * Runs one statement and prints the stack trace of an SQLException instead of propagating it.
     * The other methods here call db.execSQL directly, so their failures reach the caller.
     */
    public void execSQL(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates eleven tables, one per entity class. It is called from onCreate and from the upgrade
     * below 10, so its statements run against either a new database or one just emptied by
     * dropAllTables.
     */
    private void createAllTables(SQLiteDatabase db) {
        Logger.log("ChanceIMDBHelper", "createAllTables ");
        String sql = SqlBuilder.getCreateTableSql(Friend.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(ChanceMessage.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(ChanceMessageBoxItem.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(DriftBottle.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(DriftMessage.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(DriftMessageIndex.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(MineBottle.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(MineRank.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(DriftSetting.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(BaseNotifyMsg.class);
        db.execSQL(sql);

        sql = SqlBuilder.getCreateTableSql(MagicFavorite.class);
        db.execSQL(sql);
        Logger.log("ChanceIMDBHelper", "createAllTables END");
    }

    /**
     * Drops the ten tables from Friend through BaseNotifyMsg. It is called only from the upgrade
     * below 10, right before createAllTables.
     */
    private void dropAllTables(SQLiteDatabase db) {
        String sql = SqlBuilder.getDropTableSql(Friend.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(ChanceMessage.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(ChanceMessageBoxItem.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(DriftBottle.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(DriftMessage.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(DriftMessageIndex.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(MineBottle.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(MineRank.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(DriftSetting.class);
        db.execSQL(sql);

        sql = SqlBuilder.getDropTableSql(BaseNotifyMsg.class);
        db.execSQL(sql);
    }
}
