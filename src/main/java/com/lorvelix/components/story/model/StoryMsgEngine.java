/*
 * Receives story-related server messages, stores them as notify records through NotifyMsgDAO, and
 * passes parsed StoryNotifyMsg objects to two observer groups. This engine's own observers get
 * notices of types 1005001, 1005002 and 10000037, while mNewSnapshotNH gets friends' new
 * snapshots, type 1005003. Type 10000035 is never stored; instead it marks a matching stored
 * friend snapshot as deleted. The remaining methods query, mark read, update and delete those
 * records by type, with friend snapshots limited to the last two days.
 */
package com.lorvelix.components.story.model;

import android.os.Handler;
import android.text.TextUtils;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.db.dao.NotifyMsgDAO;
import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.common.model.MsgDispatcher;
import com.lorvelix.components.story.model.data.StoryGreyList;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.BaseEngine;
import com.lorvelix.utils.CacheCleaner;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.library.R;

import qd.protocol.messages.qd_message;

/**
 * 处理快照相关的消息通知，并管理本地的关注好友动态
 */
public class StoryMsgEngine extends BaseEngine implements MsgDispatcher.IMsgHandler {
    String TAG = StoryMsgEngine.class.getSimpleName();

    private static final float DURATION_RAMAIN_DAYS = 2;  //超过这么多天的关注好友动态不显示

    public static final int N_FLAG_COMMENT_OR_REPLY = 534;   // 评论或回复
    public static final int N_FLAG_NEW_SNAPSHOT = 535;       // 好友有新快照

    private static volatile StoryMsgEngine mInstance;

    /**
     * 86,400,000 ms per day times 2 gives 172,800,000 ms; the queries turn now minus this into a
     * cutoff in seconds by dividing by 1000.
     */
    private int DURATION_REMAIN_MILLIS = (int) (1000 * 60 * 60 * 24 * DURATION_RAMAIN_DAYS);
    private NotifyMsgDAO mDao = new NotifyMsgDAO();
    /**
     * Separate observer list for new-snapshot updates, so a handler can subscribe to one kind
     * without the other.
     */
    private BaseEngine mNewSnapshotNH = new BaseEngine(N_FLAG_NEW_SNAPSHOT);
    private Gson mGson = new Gson();

    private StoryMsgEngine() {
        super(N_FLAG_COMMENT_OR_REPLY);
    }

    /**
     * Double-checked locking on the volatile field builds a single instance even under concurrent
     * first calls.
     */
    public static StoryMsgEngine getInstance() {
        if (mInstance == null) {
            synchronized (StoryMsgEngine.class) {
                if (mInstance == null) {
                    mInstance = new StoryMsgEngine();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns false and registers nothing for any flag other than the two above.
     */
    public boolean registNotify(int notify_flag, Handler handler) {
        if (notify_flag == N_FLAG_NEW_SNAPSHOT) {
            mNewSnapshotNH.registerObserver(handler);
        } else if (notify_flag == N_FLAG_COMMENT_OR_REPLY) {
            registerObserver(handler);
        } else {
            return false;
        }
        return true;
    }

    public boolean unRegistNotify(int notify_flag, Handler handler) {
        if (notify_flag == N_FLAG_NEW_SNAPSHOT) {
            mNewSnapshotNH.unRegisterObserver(handler);
        } else if (notify_flag == N_FLAG_COMMENT_OR_REPLY) {
            unRegisterObserver(handler);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Removes the handler from both lists, whichever it had joined.
     */
    public void unRegistAllNotify(Handler handler) {
        mNewSnapshotNH.unRegisterObserver(handler);
        unRegisterObserver(handler);
    }

    @Override
    public void handleMsg(qd_message msg) {
        if (msg == null) return;
        Logger.log(TAG, "handleMsg msg.message_type: " + msg.message_type);
        // Messages of any other type are ignored before conversion.
        if (msg.message_type.intValue() != 1005001
                && msg.message_type.intValue() != 1005002
                && msg.message_type.intValue() != 10000037
                && msg.message_type.intValue() != 1005003
                && msg.message_type.intValue() != 10000035) {
            return;
        }

        // 转换PTL消息
        BaseNotifyMsg nMsg = new BaseNotifyMsg();
        nMsg.msg_id = msg.message_id;
        nMsg.msg_type = msg.message_type;
        nMsg._time = msg.message_time.intValue();
        nMsg.sender_jid = msg.sender_jid;
        nMsg.sender_nickname = msg.sender_nickname;
        if (msg.message_body != null) {
            nMsg.msg_body = msg.message_body.utf8();
        }
        if (msg.message_extra != null) {
            nMsg.msg_extra = msg.message_extra.utf8();
        }

        Logger.log(TAG, "handleMsg nMsg: " + new Gson().toJson(nMsg));
        Logger.log(TAG, "==========");
        StoryNotifyMsg notifyMsg = StoryNotifyMsg.fromBaseNotifyMsg(nMsg, mGson);
        // A null parse result drops the message without storing it.
        if (notifyMsg == null) return;
        // When the parsed story carries a user jid, it replaces the sender, so stored rows are
        // tied to that user; updateAllSenderJid applies the same rule to older rows.
        if (notifyMsg != null && notifyMsg.userInfo != null && !TextUtils.isEmpty(notifyMsg.userInfo.jid)) {
            nMsg.sender_jid = notifyMsg.userInfo.jid;
        }

        if (msg.message_type.intValue() == 10000035) {
            // 将本地关注好友动态中对应的快照标记为已删除
            if (notifyMsg.storyInfo != null && !TextUtils.isEmpty(notifyMsg.storyInfo.storyId)) {
                // Observers are told only when a live snapshot was actually switched to deleted;
                // unknown or already-deleted ids send nothing.
                if (updateDeletedStory(notifyMsg.storyInfo.storyId)) {
                    if (!mNewSnapshotNH.isEmpty()) {
                        mNewSnapshotNH.sendNotify(notifyMsg);
                    }
                }
            }
        } else {
            long rowid = mDao.save(nMsg);
            // A failed save (rowid 0 or less) returns here, so observers never see a message that
            // is not in the database.
            if (rowid <= 0) return;

            nMsg.rowid = rowid;

            switch (msg.message_type) {
                case 1005003:   // 关注好友收到新快照提醒
                    // A new snapshot from a user in the cached grey list takes that user off the
                    // list and writes the list back to the cache.
                    StoryGreyList lastGreyList = ComponentCache.getInstance().loadObjectByKey("story_greylist_cache", StoryGreyList.class);
                    if (notifyMsg.userInfo != null && lastGreyList != null && lastGreyList.greylist != null && lastGreyList.greylist.contains(notifyMsg.userInfo.jid)) {
                        lastGreyList.greylist.remove(notifyMsg.userInfo.jid);
                        ComponentCache.getInstance().saveObjectByKey("story_greylist_cache", lastGreyList);
                    }
                    if (!mNewSnapshotNH.isEmpty()) {   // 通知新快照的观察者
                        mNewSnapshotNH.sendNotify(notifyMsg);
                    }
                    break;
                // There is no break here: 1005002 sends a push, then falls into the 1005001 log
                // and the 10000037 notify, so all three notice types reach this engine's
                // observers.
                case 1005002:
                    push(notifyMsg);
                case 1005001:
                    Logger.log(TAG, "MSG_COMPONENTS_STORY_PRISE");
                case 10000037:
                    if (!isEmpty()) {
                        sendNotify(notifyMsg);
                    }
                    break;
                default:
                    break;
            }
        }

    }


    private void push(StoryNotifyMsg msg) {
        if (DensityUtils.isPushEnabled()) {
            // Only comment notices (1005002) become system pushes, and only while pushes are
            // enabled.
            if (msg.mMsg.msg_type == 1005002) {
                CacheCleaner.PushMessage push = new CacheCleaner.PushMessage();
                push.enabled = true;
                push.id = "20000005";
                push.tag = "20000005";
                push.title = QDApplication.getAppContext().getString(R.string.app_name);
                push.type = msg.mMsg.msg_type;
                push.content = buildMailText(msg);
                push.url = "";
                CacheCleaner.getInstance().sendPush(push);
            }
        }
    }

    /**
     * Returns an empty string for any type other than 1005001 and 1005002.
     */
    private String buildMailText(StoryNotifyMsg msg) {
        String text = "";
        switch (msg.mMsg.msg_type) {
            case 1005001:
                text = "有人赞了你的MV";
                break;
            case 1005002:
                text = "有人评论了你的MV";
                break;
        }
        return text;
    }

    /**
     * 获取符合时间要求的关注好友动态快照
     */
    public ArrayList<StoryNotifyMsg> getRecentStoryOfFriends() {
        // The cutoff is now minus two days, in seconds; at 1,000,000,000,000 ms it is
        // (1,000,000,000,000 − 172,800,000) / 1000 = 999,827,200.
        List<BaseNotifyMsg> list = mDao.queryMsgListByMsgTypeSinceTime(1005003, (System.currentTimeMillis() - DURATION_REMAIN_MILLIS) / 1000L);
        return toStoryList(list);
    }

    /**
     * 获取符合时间要求的关注好友未读动态快照
     */
    public ArrayList<StoryNotifyMsg> getUnreadStoryOfFriends() {
        List<BaseNotifyMsg> list = mDao.queryUnreadMsgListByMsgTypeSinceTime(1005003, (System.currentTimeMillis() - DURATION_REMAIN_MILLIS) / 1000L);
        return toStoryList(list);
    }

    /**
     * 获取符合时间要求的关注好友已读动态快照
     */
    public ArrayList<StoryNotifyMsg> getHasReadStoryOfFriends() {
        List<BaseNotifyMsg> list = mDao.queryHasReadMsgListByMsgTypeSinceTime(1005003, (System.currentTimeMillis() - DURATION_REMAIN_MILLIS) / 1000L);
        return toStoryList(list);
    }

    /**
     * Rows that fail to parse are skipped, and a null or empty input gives an empty list, never
     * null.
     */
    private ArrayList<StoryNotifyMsg> toStoryList(List<BaseNotifyMsg> list) {
        ArrayList<StoryNotifyMsg> storylist = new ArrayList<>();
        if (list != null && list.size() > 0) {
            StoryNotifyMsg temp;
            for (int i = 0; i < list.size(); i++) {
                temp = StoryNotifyMsg.fromBaseNotifyMsg(list.get(i), mGson);
                if (temp != null) {
                    storylist.add(temp);
                }
            }
        }
        return storylist;
    }

    /**
     * Counts unread rows of the three notice types; friend snapshots are not included.
     */
    public int getUnReadNotifyMsgCount() {
        int count = mDao.queryMsgCountByMsgTypeAndState(1005002, false);
        count += mDao.queryMsgCountByMsgTypeAndState(1005001, false);
        count += mDao.queryMsgCountByMsgTypeAndState(10000037, false);
        return count;
    }

    /**
     * Tells this engine's observers the current unread notice count.
     */
    public void updateNotifyCount() {
        // Sends an Integer to the same observers that handleMsg sends StoryNotifyMsg objects to,
        // so handlers on this list receive both kinds of payload.
        sendNotify(getUnReadNotifyMsgCount());
    }

    /**
     * The user's story snapshots not yet sent (sending or failed), as placeholder stories with
     * their local files.
     */
    public List<StoryInfo> getPendingSnapshots() {
        List<StoryInfo> infos = new ArrayList<StoryInfo>();
        List<com.lorvelix.db.bean.Snapshot> snapshots = com.lorvelix.db.dao.SnapshotDAO.getUnSuccessOrSendingSnapshotStory();
        if (snapshots != null) {
            for (com.lorvelix.db.bean.Snapshot snapshot : snapshots) {
                StoryInfo storyInfo = new StoryInfo();
                storyInfo.isSnapShot = true;
                storyInfo.snapshot = snapshot;
                // Any other type leaves StoryInfo.type at its default.
                if (snapshot.type == 0 || snapshot.type == 1) {
                    storyInfo.type = snapshot.type;
                }
                // The prefixes turn the stored paths into file URIs.
                storyInfo.localThumbPath = "file://" + snapshot.local_thumbnail_path;
                storyInfo.localResPath = "file://" + snapshot.local_res_path;
                infos.add(storyInfo);
            }
        }
        return infos;
    }

    public ArrayList<StoryNotifyMsg> getUnReadNotifyMsg() {
        List<BaseNotifyMsg> list = mDao.queryMsgListByMsgTypesAndState(new int[]{1005002, 1005001, 10000037}, false);
        return toStoryList(list);
    }

    public ArrayList<StoryNotifyMsg> getReadNotifyMsg() {
        List<BaseNotifyMsg> list = mDao.queryMsgListByMsgTypesAndState(new int[]{1005002, 1005001, 10000037}, true);
        return toStoryList(list);
    }

    /**
     * Returns true whatever the DAO calls did; deleteAllNotifyMsg behaves the same way.
     */
    public boolean readAllNotifyMsg() {
        mDao.updateReadStateByMstType(1005002);
        mDao.updateReadStateByMstType(1005001);
        mDao.updateReadStateByMstType(10000037);
        return true;
    }

    public boolean readAllRecentStory(String jid) {
        return mDao.updateReadStateByMstTypeAndJid(1005003, jid);
    }

    public boolean readOneRecentStory(long rowid) {
        return mDao.updateReadStateByMstTypeAndMsgId(1005003, rowid);
    }

    /**
     * Any type outside the three notice types returns false without touching the database.
     */
    public boolean updateNotifyMsg(int type, long rowId, BaseNotifyMsg entity) {
        if (type == 1005001
                || type == 1005002
                || type == 10000037) {
            return mDao.updateNotifyMsg(type, rowId, entity);
        }

        return false;
    }

    public boolean updateStory(long rowId, BaseNotifyMsg entity) {
        return mDao.updateNotifyMsg(1005003, rowId, entity);
    }

    public boolean deleteAllNotifyMsg() {
        mDao.deleteAll(1005001);
        mDao.deleteAll(1005002);
        mDao.deleteAll(10000037);
        return true;
    }

    /**
     * Removes friend snapshot rows older than the same two-day window the queries use.
     */
    public boolean deleteOldFriendStory() {
        return mDao.deleteOldMsg(1005003, (System.currentTimeMillis() - DURATION_REMAIN_MILLIS) / 1000L);
    }

    /**
     * 给近期的关注好友快照更新sender_jid
     */
    public void updateAllSenderJid() {
        // 获取近期快照
        ArrayList<StoryNotifyMsg> list = getRecentStoryOfFriends();
        for (StoryNotifyMsg obj : list) {
            // Rows without parsed user info keep their stored sender jid.
            if (obj.userInfo == null) continue;
            mDao.updateSenderJid(obj.mMsg.rowid, obj.userInfo.jid);
        }
    }

    /**
     * 将本地对应storyId的关注好友快照标记为已删除并设为已读
     */
    public boolean updateDeletedStory(String storyId) {
        ArrayList<StoryNotifyMsg> list = getRecentStoryOfFriends();
        if (list != null) {
            for (StoryNotifyMsg obj : list) {
                StoryInfo sinfo = obj.storyInfo;
                if (sinfo != null && !TextUtils.isEmpty(sinfo.storyId)) {
                    if (sinfo.storyId.equals(storyId)) {
                        // An already-deleted match ends the search and returns false, so handleMsg
                        // sends no repeat notify.
                        if (sinfo.isDeleted == false) {
                            sinfo.isDeleted = true;
                            // The whole parsed message, with isDeleted set, is written back as the
                            // body so later parses see the flag; the row is also marked read.
                            obj.mMsg.msg_body = new Gson().toJson(obj);
                            obj.mMsg.is_read = true;
                            return updateStory(obj.mMsg.msg_id, obj.mMsg);
                        }
                        break;
                    }
                }
            }
        }
        return false;
    }
}
