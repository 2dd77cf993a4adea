/*
 * Manages the per-user SQLite database of the messaging app. A single static IMDBHelper is opened
 * for the current user's jid and is paired with a ComponentsUserDBHelper of the same name. A new
 * database gets its tables from createAllTables in onCreate. An existing one is brought forward by
 * onUpgrade, which applies the numbered schema steps between the stored version and DB_VERSION.
 * init must run, directly or through getInstance, before the helper is used, and closeDB shuts
 * both helpers together.
 */
package com.lorvelix.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.db.bean.BlackUserInfo;
import com.lorvelix.db.bean.BlockContacts;
import com.lorvelix.db.bean.CacheTable;
import com.lorvelix.db.bean.ChatBg;
import com.lorvelix.db.bean.ConfigData;
import com.lorvelix.db.bean.Draft;
import com.lorvelix.db.bean.FileInfo;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.HistorySearch;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.NotifyNum;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdLanMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.bean.SeduceInfo;
import com.lorvelix.db.bean.SnapCaptureMsg;
import com.lorvelix.db.bean.SnapDownTask;
import com.lorvelix.db.bean.SnapRecord;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.db.bean.UGCJob;
import com.lorvelix.db.bean.UGCRecentContact;
import com.lorvelix.db.bean.UpdateFlag;
import com.lorvelix.db.bean.UploadSession;
import com.lorvelix.db.bean.UploadedContacts;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.Logger;

/**
 * Extends the shared base helper. The constructor is private, so only the static factory methods
 * build instances.
 */
public class IMDBHelper extends BaseEASQLiteOpenHelper {

    /**
     * The one helper shared across the app. It stays null until init runs, and each later call to
     * init replaces it.
     */
    private static IMDBHelper instance;

    /**
     * Schema version handed to SQLiteOpenHelper. It must equal the highest step in onUpgrade,
     * currently the oldVersion < 78 block. Adding a schema change means raising this to N and
     * adding an if (oldVersion < N) block for it.
     */
    private static final int DB_VERSION = 78;

    /**
     * On the first call, opens the database named after the current user's jid. If there is no
     * current user and no helper yet, it returns null, so callers must handle that. Once a helper
     * exists it is returned as is, even if the current user has since changed, until init is
     * called again.
     */
    public static synchronized BaseEASQLiteOpenHelper getInstance() {
        if (null == instance && null != CurrentUserHolder.getCurUser()) {
            init(QDApplication.getAppContext(), CurrentUserHolder.getCurUser().jid);
        }
        return instance;
    }

    /**
     * Synchronized on the class, as getInstance is, so two threads cannot build helpers at the
     * same time. For dbName "u1" the file is qdim_u1.db. Any previous helper is closed first so
     * its connection is released before the reference is overwritten.
     */
    public static synchronized void init(Context context, String dbName) {
        String qdDbName = "qdim_" + dbName + ".db";
        if (null != instance) {
            instance.close();
        }
        instance = new IMDBHelper(context, qdDbName, null, IMDBHelper.DB_VERSION);

        // The companion helper gets the bare dbName, not the qdim_ file name. It is reinitialized
        // on every call so that both helpers stay bound to the same user.
        ComponentsUserDBHelper.init(context, dbName);
    }

    /**
     * Closes whatever helper the static field holds, which may not be the receiver, and then the
     * companion helper. The static reference is kept, so getInstance keeps returning the same
     * helper. SQLiteOpenHelper reopens the database on its next getReadableDatabase or
     * getWritableDatabase call.
     */
    @Override
    public synchronized void closeDB() {
        if (instance != null) {
            instance.close();
        }
        ComponentsUserDBHelper.getInstance().closeDB();
    }

    /**
     * Private, so init is the only place a helper is built.
     */
    private IMDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        Logger.log("IMDBHelper", "onCreate ");
        // A fresh database skips onUpgrade entirely, so createAllTables must already produce the
        // current schema, including every column that the later ALTER steps add.
        createAllTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Logger.log("IMDBHelper", "onUpgrade " + oldVersion + ", " + newVersion);
        // Each block below is a plain if, not an else-if, so every step above the stored version
        // runs in ascending order. Upgrading from 76 runs only the 77 and 78 blocks, while
        // upgrading from 45 runs 46 through 78.
        if (oldVersion < 3) {
            // Dropping a table discards its rows. A database at version 2 has UserInfo dropped and
            // rebuilt from the UserInfo class here, and again at the 5 and 9 steps.
            execSQL(db, SqlBuilder.getDropTableSql(UserInfo.class));
            execSQL(db, SqlBuilder.getDropTableSql(GroupInfo.class));
            execSQL(db, SqlBuilder.getCreateTableSql(UserInfo.class));
            execSQL(db, SqlBuilder.getCreateTableSql(GroupInfo.class));
        }
        if (oldVersion < 4) {
            // A create-only step runs once, for databases that predate the table. If the create
            // fails, the execSQL wrapper logs it and the upgrade moves on.
            execSQL(db, SqlBuilder.getCreateTableSql(HistorySearch.class));
        }
        if (oldVersion < 5) {
            execSQL(db, SqlBuilder.getDropTableSql(UserInfo.class));
            execSQL(db, SqlBuilder.getCreateTableSql(UserInfo.class));
        }
        if (oldVersion < 6) {
            execSQL(db, SqlBuilder.getDropTableSql(UGCJob.class));
            execSQL(db, SqlBuilder.getCreateTableSql(UGCJob.class));
        }
        if (oldVersion < 7) {
            execSQL(db, SqlBuilder.getDropTableSql(UGCRecentContact.class));
            execSQL(db, SqlBuilder.getCreateTableSql(UGCRecentContact.class));
        }
        if (oldVersion < 9) {
            execSQL(db, SqlBuilder.getDropTableSql(UserInfo.class));
            execSQL(db, SqlBuilder.getCreateTableSql(UserInfo.class));
        }
        if (oldVersion < 10) {
            execSQL(db, SqlBuilder.getCreateTableSql(BlackUserInfo.class));
        }
        if (oldVersion < 11) {
            // These two statements call db.execSQL directly, so an SQLException here is not
            // swallowed. It propagates out of onUpgrade, unlike the wrapped steps around it.
            db.execSQL(SqlBuilder.getDropTableSql(GroupInfo.class));
            db.execSQL(SqlBuilder.getCreateTableSql(GroupInfo.class));
        }
        if (oldVersion < 12) {
            execSQL(db, SqlBuilder.getDropTableSql(UGCJob.class));
            execSQL(db, SqlBuilder.getCreateTableSql(UGCJob.class));
            execSQL(db, SqlBuilder.getDropTableSql(QdOneMsg.class));
            execSQL(db, SqlBuilder.getCreateTableSql(QdOneMsg.class));
        }
        if (oldVersion < 14) {
            execSQL(db, SqlBuilder.getCreateTableSql(CacheTable.class));
        }
        if (oldVersion < 15) {
            // SQLite's ALTER TABLE ADD gives existing rows NULL in the new column. These ALTERs
            // are unguarded. If a column already exists, the wrapper logs the error and the
            // upgrade continues.
            execSQL(db, "ALTER TABLE QdOneMsg ADD read_destroy Integer");
            execSQL(db, "ALTER TABLE QdOneMsg ADD read_time Integer");
            execSQL(db, "ALTER TABLE QdOneMsg ADD auto_destroy Integer");
            execSQL(db, "ALTER TABLE QdGroupMsg ADD read_destroy Integer");
            execSQL(db, "ALTER TABLE QdGroupMsg ADD read_time Integer");
            execSQL(db, "ALTER TABLE QdGroupMsg ADD auto_destroy Integer");
        }
        if (oldVersion < 17) {
            execSQL(db, SqlBuilder.getCreateTableSql(BlockContacts.class));
        }
        if (oldVersion < 21) {
            execSQL(db, SqlBuilder.getCreateTableSql(UploadSession.class));
        }

        if (oldVersion < 27) {
            execSQL(db, SqlBuilder.getCreateTableSql(SeduceInfo.class));
        }

        if (oldVersion < 29) {
            execSQL(db, SqlBuilder.getCreateTableSql(UploadedContacts.class));
        }

        if (oldVersion < 30) {
            execSQL(db, "ALTER TABLE GroupInfo ADD qr_code Integer");
        }

        if (oldVersion < 31) {
            // These calls go through the DAO classes rather than the db handle passed in. They run
            // after the step-15 message columns exist and before msg_uuid is added at 32.
            QdOneMsgDAO.deleteUnusedMsg();
            QdGroupMsgDAO.deleteUnusedMsg();
        }

        if (oldVersion < 32) {
            execSQL(db, "ALTER TABLE QdOneMsg ADD msg_uuid TEXT");
            execSQL(db, "ALTER TABLE QdGroupMsg ADD msg_uuid TEXT");
        }

        if (oldVersion < 33) {
            execSQL(db, "ALTER TABLE UserInfo ADD living_at TEXT");
            execSQL(db, "ALTER TABLE UserInfo ADD school TEXT");
            execSQL(db, "ALTER TABLE UserInfo ADD school_id Integer");
            execSQL(db, "ALTER TABLE UserInfo ADD avatar_count Integer");

            execSQL(db, "ALTER TABLE UserInfo ADD pref_message Integer");
            execSQL(db, "ALTER TABLE UserInfo ADD pref_story_comment Integer");
            execSQL(db, "ALTER TABLE UserInfo ADD pref_story_view Integer");
            execSQL(db, "ALTER TABLE UserInfo ADD pref_story_stranger Integer");
        }

        if (oldVersion < 34) {
            execSQL(db, SqlBuilder.getCreateTableSql(ReceiptMsg.class));
        }

        if (oldVersion < 35) {
            execSQL(db, "ALTER TABLE UserInfo ADD _status TEXT");
            execSQL(db, "ALTER TABLE UserInfo ADD status_time Integer");
            execSQL(db, "ALTER TABLE UserInfo ADD score Integer");
        }

        if (oldVersion < 36) {
            execSQL(db, "ALTER TABLE MailBox ADD msg_uuid TEXT");

            // Traced from version 35: Snapshot is dropped here, created at 37, and dropped and
            // recreated at 38, while SnapRecord is created once. From version 36, only the 37 and
            // 38 steps touch Snapshot.
            execSQL(db, SqlBuilder.getDropTableSql(Snapshot.class));
            execSQL(db, SqlBuilder.getCreateTableSql(SnapRecord.class));
        }

        if (oldVersion < 37) {
            execSQL(db, SqlBuilder.getCreateTableSql(Snapshot.class));
        }

        if (oldVersion < 38) {
            execSQL(db, SqlBuilder.getDropTableSql(Snapshot.class));
            execSQL(db, SqlBuilder.getCreateTableSql(Snapshot.class));
        }

        if (oldVersion < 41) {
            execSQL(db, "ALTER TABLE QdOneMsg ADD msg_readed_users TEXT");
            execSQL(db, "ALTER TABLE QdOneMsg ADD msg_snap_users TEXT");
            execSQL(db, "ALTER TABLE QdGroupMsg ADD msg_readed_users TEXT");
            execSQL(db, "ALTER TABLE QdGroupMsg ADD msg_snap_users TEXT");
        }

        if (oldVersion < 42) {
            execSQL(db, SqlBuilder.getCreateTableSql(SnapDownTask.class));
        }

        if (oldVersion < 43) {
            execSQL(db, SqlBuilder.getCreateTableSql(SnapCaptureMsg.class));
        }

        if (oldVersion < 44) {
            execSQL(db, "ALTER TABLE QdOneMsg ADD is_shot Integer");
            execSQL(db, "ALTER TABLE QdGroupMsg ADD is_shot Integer");
        }

        if (oldVersion < 45) {
            execSQL(db, "ALTER TABLE MailBox ADD shot_snap Integer");
        }

        if (oldVersion < 46) {
            execSQL(db, SqlBuilder.getCreateTableSql(ChatBg.class));
        }

        if (oldVersion < 47) {
            execSQL(db, SqlBuilder.getCreateTableSql(QdLanMsg.class));
        }

        if (oldVersion < 48) {
            execSQL(db, "ALTER TABLE UserInfo ADD local_thumbal_avatar TEXT");
        }

        if (oldVersion < 49) {
            execSQL(db, "ALTER TABLE UserInfo ADD vip_type TEXT");
            execSQL(db, "ALTER TABLE UserInfo ADD vip_jid TEXT");
        }

        if (oldVersion < 50) {
            // From here on, ADD steps are guarded by checkColumnExists. A column that is already
            // present is not added twice, for example when an earlier step recreated the table
            // from its current class.
            if (!checkColumnExists(db, "Snapshot", "is_send_vip")) {
                execSQL(db, "ALTER TABLE Snapshot ADD is_send_vip TEXT");
            }
        }

        if (oldVersion < 51) {
            execSQL(db, SqlBuilder.getCreateTableSql(UGCDraft.class));
        }

        if (oldVersion < 52) {
            if (!checkColumnExists(db, "Snapshot", "channels_ids")) {
                execSQL(db, "ALTER TABLE Snapshot ADD channels_ids TEXT");
            }
        }

        if (oldVersion < 53) {
            if (!checkColumnExists(db, "UGCDraft", "thumbnal_path")) {
                execSQL(db, "ALTER TABLE UGCDraft ADD thumbnal_path TEXT");
            }
        }

        if (oldVersion < 55) {
            // A database older than 51 creates UGCDraft at 51, and this step then drops it with
            // any drafts and recreates it. The ADD guards at 57, 71 and 72 then skip any column
            // the recreated table already has.
            execSQL(db, SqlBuilder.getDropTableSql(UGCDraft.class));
            execSQL(db, SqlBuilder.getCreateTableSql(UGCDraft.class));
        }

        if (oldVersion < 56) {
            if (!checkColumnExists(db, "Snapshot", "channel_names")) {
                execSQL(db, "ALTER TABLE Snapshot ADD channel_names TEXT");
            }
        }

        if (oldVersion < 57) {
            if (!checkColumnExists(db, "UGCDraft", "extra")) {
                execSQL(db, "ALTER TABLE UGCDraft ADD extra TEXT");
            }
        }

        if (oldVersion < 58) {
            if (!checkColumnExists(db, "UserInfo", "is_relation")) {
                execSQL(db, "ALTER TABLE UserInfo ADD is_relation Interger");
            }
        }

        if (oldVersion < 59) {
            execSQL("DROP TABLE IF EXISTS Blackboard;");
        }

        if (oldVersion < 60) {
            if (!checkColumnExists(db, "Snapshot", "not_show_share")) {
                execSQL(db, "ALTER TABLE Snapshot ADD not_show_share");
            }
        }

        if (oldVersion < 61) {
            // These tables are dropped by name string, since no class for them is referenced here.
            // Each drop runs through db.execSQL directly, so a failure propagates out of
            // onUpgrade.
            db.execSQL(SqlBuilder.getDropTableSql("DotaCache"));
            db.execSQL(SqlBuilder.getDropTableSql("FateTestResult"));
            db.execSQL(SqlBuilder.getDropTableSql("MyCardTag"));
            db.execSQL(SqlBuilder.getDropTableSql("OnlineUp"));
            db.execSQL(SqlBuilder.getDropTableSql("TagComment"));
            db.execSQL(SqlBuilder.getDropTableSql("MomentTag"));
            db.execSQL(SqlBuilder.getDropTableSql("TruthGroupInfo"));
            db.execSQL(SqlBuilder.getDropTableSql("TruthInfo"));
            db.execSQL(SqlBuilder.getDropTableSql("OperBuddy"));
        }

        if (oldVersion < 62) {
            if (!checkColumnExists(db, "UserInfo", "rebuddy_count")) {
                execSQL(db, "ALTER TABLE UserInfo ADD rebuddy_count Integer");
            }
            if (!checkColumnExists(db, "UserInfo", "capture_count")) {
                execSQL(db, "ALTER TABLE UserInfo ADD capture_count Integer");
            }
        }

        if (oldVersion < 63) {
            if (!checkColumnExists(db, "MailBox", "snapshot_id")) {
                execSQL(db, "ALTER TABLE MailBox ADD snapshot_id Integer");
            }
            if (!checkColumnExists(db, "MailBox", "massid")) {
                execSQL(db, "ALTER TABLE MailBox ADD massid TEXT");
            }
            if (!checkColumnExists(db, "MailBox", "mass_read_count")) {
                execSQL(db, "ALTER TABLE MailBox ADD mass_read_count Integer");
            }
            if (!checkColumnExists(db, "MailBox", "mass_snap_count")) {
                execSQL(db, "ALTER TABLE MailBox ADD mass_snap_count Integer");
            }
        }

        if (oldVersion < 64) {
            if (!checkColumnExists(db, "Snapshot", "music_extra")) {
                execSQL(db, "ALTER TABLE Snapshot ADD music_extra");
            }
        }

        if (oldVersion < 65) {
            // Each table's column is checked separately. A database where only one of the two
            // message tables already has group_id still gets the column added to the other.
            if (!checkColumnExists(db, "QdOneMsg", "group_id")) {
                execSQL(db, "ALTER TABLE QdOneMsg ADD group_id TEXT");
            }
            if (!checkColumnExists(db, "QdGroupMsg", "group_id")) {
                execSQL(db, "ALTER TABLE QdGroupMsg ADD group_id TEXT");
            }
        }

        if (oldVersion < 67) {
            if (!checkColumnExists(db, "QdOneMsg", "mass_read")) {
                execSQL(db, "ALTER TABLE QdOneMsg ADD mass_read Integer");
            }
            if (!checkColumnExists(db, "QdOneMsg", "mass_capture")) {
                execSQL(db, "ALTER TABLE QdOneMsg ADD mass_capture Integer");
            }
        }

        if (oldVersion < 68) {
            execSQL(db, SqlBuilder.getDropTableSql(QdLanMsg.class));
            execSQL(db, SqlBuilder.getCreateTableSql(QdLanMsg.class));
        }

        if (oldVersion < 69) {
            if (!checkColumnExists(db, "UserInfo", "rebuddy_show_threshold")) {
                execSQL(db, "ALTER TABLE UserInfo ADD rebuddy_show_threshold Integer");
            }
        }

        if (oldVersion < 70) {
            if (!checkColumnExists(db, "Snapshot", "splice_res")) {
                execSQL(db, "ALTER TABLE Snapshot ADD splice_res");
            }
            if (!checkColumnExists(db, "Snapshot", "splice_jid")) {
                execSQL(db, "ALTER TABLE Snapshot ADD splice_jid");
            }
        }

        if (oldVersion < 71) {
            if (!checkColumnExists(db, "UGCDraft", "puzzle_story")) {
                execSQL(db, "ALTER TABLE UGCDraft ADD puzzle_story");
            }
            if (!checkColumnExists(db, "UGCDraft", "music_extra")) {
                execSQL(db, "ALTER TABLE UGCDraft ADD music_extra");
            }
        }

        if (oldVersion < 72) {
            if (!checkColumnExists(db, "UGCDraft", "face_filter")) {
                execSQL(db, "ALTER TABLE UGCDraft ADD face_filter Integer");
            }
        }

        if (oldVersion < 73) {
            if (!checkColumnExists(db, "UserInfo", "buddy_count")) {
                execSQL(db, "ALTER TABLE UserInfo ADD buddy_count Integer");
            }
        }
        if (oldVersion < 74) {
            execSQL(db, SqlBuilder.getCreateTableSql(VideoInfo.class));
            execSQL(db, SqlBuilder.getCreateTableSql(VideoGroup.class));
            execSQL(db, SqlBuilder.getCreateTableSql(FileInfo.class));
        }
        if (oldVersion < 75) {
            // A database older than 74 gets these three tables created by the previous step and
            // then immediately dropped and recreated here. A database at exactly 74 loses their
            // rows.
            execSQL(db, SqlBuilder.getDropTableSql(VideoInfo.class));
            execSQL(db, SqlBuilder.getDropTableSql(VideoGroup.class));
            execSQL(db, SqlBuilder.getDropTableSql(FileInfo.class));

            execSQL(db, SqlBuilder.getCreateTableSql(VideoInfo.class));
            execSQL(db, SqlBuilder.getCreateTableSql(VideoGroup.class));
            execSQL(db, SqlBuilder.getCreateTableSql(FileInfo.class));
        }
        if (oldVersion < 76) {
            // VideoGroup and VideoInfo are rebuilt from their current classes at 75. These guards
            // keep the 76 to 78 steps from re-adding columns those tables may already contain.
            if (!checkColumnExists(db, "VideoGroup", "source_id")) {
                execSQL(db, "ALTER TABLE VideoGroup ADD source_id Integer");
            }
        }
        if (oldVersion < 77) {
            if (!checkColumnExists(db, "VideoInfo", "locked")) {
                execSQL(db, "ALTER TABLE VideoInfo ADD locked Text");
            }
        }
        if (oldVersion < 78) {
            if (!checkColumnExists(db, "VideoGroup", "channelIds")) {
                execSQL(db, "ALTER TABLE VideoGroup ADD channelIds Text");
            }
        }
    }

    /**
     * Runs one statement. On SQLException it prints the stack trace and returns normally, so the
     * caller gets no failure signal. onUpgrade relies on this to keep going past a failing step,
     * such as an ADD of a column that already exists.
     */
    public void execSQL(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the tables for a new database in one pass with raw db.execSQL, so any failing
     * statement propagates out of onCreate. Several tables, including UpdateFlag, ConfigData,
     * Draft, NotifyNum, Friend and ChanceMessage, are created here and in no upgrade step.
     */
    private void createAllTables(SQLiteDatabase db) {
        db.execSQL(SqlBuilder.getCreateTableSql(UserInfo.class));
        db.execSQL(SqlBuilder.getCreateTableSql(UpdateFlag.class));
        db.execSQL(SqlBuilder.getCreateTableSql(MailBox.class));
        db.execSQL(SqlBuilder.getCreateTableSql(QdOneMsg.class));
        db.execSQL(SqlBuilder.getCreateTableSql(ConfigData.class));
        db.execSQL(SqlBuilder.getCreateTableSql(Draft.class));
        db.execSQL(SqlBuilder.getCreateTableSql(QdGroupMsg.class));
        db.execSQL(SqlBuilder.getCreateTableSql(GroupInfo.class));
        db.execSQL(SqlBuilder.getCreateTableSql(NotifyNum.class));
        db.execSQL(SqlBuilder.getCreateTableSql(HistorySearch.class));
        db.execSQL(SqlBuilder.getCreateTableSql(UGCJob.class));
        db.execSQL(SqlBuilder.getCreateTableSql(UGCRecentContact.class));
        db.execSQL(SqlBuilder.getCreateTableSql(BlackUserInfo.class));
        db.execSQL(SqlBuilder.getCreateTableSql(CacheTable.class));
        db.execSQL(SqlBuilder.getCreateTableSql(Friend.class));
        db.execSQL(SqlBuilder.getCreateTableSql(ChanceMessage.class));
        db.execSQL(SqlBuilder.getCreateTableSql(BlockContacts.class));
        db.execSQL(SqlBuilder.getCreateTableSql(UploadSession.class));
        db.execSQL(SqlBuilder.getCreateTableSql(SeduceInfo.class));
        db.execSQL(SqlBuilder.getCreateTableSql(UploadedContacts.class));
        db.execSQL(SqlBuilder.getCreateTableSql(ReceiptMsg.class));
        db.execSQL(SqlBuilder.getCreateTableSql(Snapshot.class));
        db.execSQL(SqlBuilder.getCreateTableSql(SnapRecord.class));
        db.execSQL(SqlBuilder.getCreateTableSql(SnapDownTask.class));
        db.execSQL(SqlBuilder.getCreateTableSql(SnapCaptureMsg.class));
        db.execSQL(SqlBuilder.getCreateTableSql(ChatBg.class));
        db.execSQL(SqlBuilder.getCreateTableSql(QdLanMsg.class));
        db.execSQL(SqlBuilder.getCreateTableSql(UGCDraft.class));
        db.execSQL(SqlBuilder.getCreateTableSql(VideoInfo.class));
        db.execSQL(SqlBuilder.getCreateTableSql(VideoGroup.class));
        db.execSQL(SqlBuilder.getCreateTableSql(FileInfo.class));
    }


}
