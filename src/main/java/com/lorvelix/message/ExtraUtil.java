package com.lorvelix.message;

import android.content.Context;
import android.text.TextUtils;

import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.SnapReadInfo;
import com.lorvelix.message.extra.AutoDestroyExtra;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.utils.JsonUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builds messages and mailbox rows and reads the message extra (the reserve): the extra carries the
 * message's uuid, so receipts and snap notices find the same message on both sides.
 */
public class ExtraUtil {

    /**
     * The uuid kept in the extra, or a new one when the extra has none.
     */
    public static String getUuid(String extra) {
        JSONObject json = JsonUtil.parse(extra);
        if (json != null && !TextUtils.isEmpty(json.optString("uuid"))) {
            return json.optString("uuid");
        }
        return UUID.randomUUID().toString();
    }

    /**
     * The extra with the uuid put in it; a null or empty extra gives one holding only the uuid.
     */
    public static String buildReserve(String uuid, String extra) {
        JSONObject json = JsonUtil.parse(extra);
        json = JsonUtil.putString(json, "uuid", uuid);
        return json.toString();
    }

    public static String wrapExtra(String uuid, String extra) {
        return buildReserve(uuid, extra);
    }

    /**
     * The extra marked with its kind (e.g. 1 for a drift receipt).
     */
    public static String wrapExtra(int type, String extra) {
        return JsonUtil.putInt(JsonUtil.parse(extra), "type", type).toString();
    }

    /**
     * Puts the message's uuid into its extra.
     */
    public static void attachExtra(String uuid, JSONObject extra) {
        JsonUtil.putString(extra, "uuid", uuid);
    }

    /**
     * The body of a media message: its content JSON with the thumbnail's file name, in UTF-8.
     */
    public static byte[] buildExtra(JSONObject content, String thumbFilename) {
        JsonUtil.putString(content, "thumb", thumbFilename);
        return content.toString().getBytes(java.nio.charset.Charset.forName("UTF-8"));
    }

    public static JSONObject toJson(String content) {
        JSONObject json = JsonUtil.parse(content);
        return json == null ? new JSONObject() : json;
    }

    /**
     * Whether messages to this buddy destroy themselves once read (the chat's auto-destroy setting).
     */
    public static boolean isPrivate(String jid) {
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid);
        return userInfo != null && userInfo.auto_destroy == 1;
    }

    /**
     * An extra (JSON) tells whether its message destroys itself; a jid tells the chat's setting.
     */
    public static boolean isAutoDestroy(String jidOrExtra) {
        if (jidOrExtra != null && jidOrExtra.trim().startsWith("{")) {
            return new AutoDestroyExtra(jidOrExtra).autoDestroy;
        }
        return isPrivate(jidOrExtra);
    }

    public static boolean isAutoDestroy(QdBaseMsg msg) {
        return isAutoDestroy(msg.reserve);
    }

    public static boolean isReadDestroy(QdBaseMsg msg) {
        return msg.read_destroy == 1 || new AutoDestroyExtra(msg.reserve).autoDestroy;
    }

    /**
     * The extra a new message to this jid starts from.
     */
    public static String getReserve(String jid) {
        return new AutoDestroyExtra(isPrivate(jid)).toJson();
    }

    /**
     * Unknown message types are kept unless their extra asks to be ignored.
     */
    public static boolean shouldIgnore(String extra) {
        JSONObject json = JsonUtil.parse(extra);
        return json != null && json.optInt("ignore") == 1;
    }

    /**
     * The number of users in a list of "jid,time;" entries (who read or captured a snap).
     */
    public static int countUsers(String users) {
        if (TextUtils.isEmpty(users)) {
            return 0;
        }
        int count = 0;
        for (String user : users.split(";")) {
            if (!TextUtils.isEmpty(user.trim())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Who read a snap (readedUsers) and who of them captured it (snapUsers), from their
     * "jid,time;" lists.
     */
    public static List<SnapReadInfo> getSnapReadInfos(String readedUsers, String snapUsers) {
        List<SnapReadInfo> infos = new ArrayList<>();
        for (String entry : TextUtils.isEmpty(readedUsers) ? new String[0] : readedUsers.split(";")) {
            String[] parts = entry.split(",");
            if (parts.length == 2) {
                SnapReadInfo info = new SnapReadInfo();
                info.jid = parts[0];
                info.readTime = Long.parseLong(parts[1].trim());
                info.isSnap = snapUsers != null && (";" + snapUsers).contains(";" + parts[0] + ",");
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * How long a snap may be viewed (seconds), from its extra.
     */
    public static int getKeepTime(String reserve) {
        return new KeepTimeMessageExtra(reserve).keepTime;
    }

    /**
     * Whether a snap's file is kept with the snapshots of its audience (a snap the user sent to
     * many), rather than with the chat's files.
     */
    public static boolean isAudienceFile(String reserve) {
        return new KeepTimeMessageExtra(reserve).snapshotSelectMode;
    }

    /**
     * A one-to-one message; direct is 0 for own messages. Own messages take a new uuid into their
     * extra; received ones keep the uuid of theirs.
     */
    public static QdOneMsg createOneMsg(int msgtype, String msgid, String content, boolean isMine, String jid,
                                        int stat, long time, String reserve) {
        QdOneMsg msg = new QdOneMsg(msgid, jid, time, stat, isMine ? QdBaseMsg.DIRECT_MINE : QdBaseMsg.DIRECT_OTHER,
                msgtype, content);
        JSONObject json = JsonUtil.parse(reserve);
        if (json != null && !TextUtils.isEmpty(json.optString("uuid"))) {
            msg.msg_uuid = json.optString("uuid");
        } else if (isMine) {
            msg.msg_uuid = getUuid(null);
            reserve = buildReserve(msg.msg_uuid, reserve);
        } else {
            msg.msg_uuid = msgid;
        }
        msg.reserve = reserve;
        msg.read_destroy = new AutoDestroyExtra(reserve).autoDestroy ? 1 : 0;
        return msg;
    }

    public static QdOneMsg buildOneMsg(int msgtype, String msgid, String content, boolean isMine, String jid,
                                       int stat, long time, String reserve) {
        return createOneMsg(msgtype, msgid, content, isMine, jid, stat, time, reserve);
    }

    /**
     * A group message; uuid is the id both sides know it by.
     */
    public static QdGroupMsg createGroupMsg(int msgtype, long gid, String uuid, String content, boolean isMine,
                                            String jid, int stat, long time, int gstat, String reserve) {
        QdGroupMsg msg = new QdGroupMsg();
        msg.msgtype = msgtype;
        msg.gid = gid;
        msg.msgid = uuid;
        msg.msg_uuid = uuid;
        msg.content = content;
        msg.direct = isMine ? QdBaseMsg.DIRECT_MINE : QdBaseMsg.DIRECT_OTHER;
        msg.jid = jid;
        msg.stat = stat;
        msg._time = time;
        msg.gstat = gstat;
        msg.reserve = reserve;
        msg.group_id = String.valueOf(gid);
        msg.read_destroy = new AutoDestroyExtra(reserve).autoDestroy ? 1 : 0;
        return msg;
    }

    public static MailBox createMailBox(String mailId, int mailType, String reserve, long time, String content,
                                        long msgRowid, int msgType, String fromJid, String name, int stat,
                                        String uuid) {
        MailBox mailBox = new MailBox();
        mailBox.mail_id = mailId;
        mailBox.mail_type = mailType;
        mailBox.reserve = reserve;
        mailBox._time = time;
        mailBox.content = content;
        mailBox.msg_id = msgRowid;
        mailBox.msg_type = msgType;
        mailBox.from_jid = fromJid;
        mailBox.name = name;
        mailBox.stat = stat;
        mailBox.msg_uuid = uuid;
        return mailBox;
    }

    public static MailBox createMailBox(String mailId, int mailType, String reserve, long time, String content,
                                        long msgRowid, int msgType, String fromJid, String name, int stat) {
        return createMailBox(mailId, mailType, reserve, time, content, msgRowid, msgType, fromJid, name, stat, null);
    }

    public static MailBox createMailBox(QdGroupMsg msg, String title, String content, String nick, int stat) {
        MailBox mailBox = createMailBox(String.valueOf(msg.gid), 1, null, msg._time, content, msg.rowid,
                msg.msgtype, msg.jid, title, stat, msg.msg_uuid);
        return mailBox;
    }

    public static MailBox buildMailBox(String mailId, int mailType, String reserve, long time, String content,
                                       long msgRowid, int msgType, String fromJid, String name, int stat,
                                       String uuid) {
        return createMailBox(mailId, mailType, reserve, time, content, msgRowid, msgType, fromJid, name, stat, uuid);
    }

    public static MailBox buildMailBox(String mailId, int mailType, String reserve, long time, String content,
                                       long msgRowid, int msgType, String fromJid, String name, int stat) {
        return createMailBox(mailId, mailType, reserve, time, content, msgRowid, msgType, fromJid, name, stat, null);
    }

    /**
     * The mailbox row (mail_type 8) of the mass messages, showing the last one sent (massId).
     */
    public static MailBox buildMailBox(long time, String massId, int msgType, int stat) {
        MailBox mailBox = createMailBox("-10000", 8, null, time, null, 0, msgType, null, null, stat, null);
        mailBox.massid = massId;
        return mailBox;
    }

    /**
     * The mailbox row (mail_type 9) that shows a snapshot while it is being sent, keyed by the
     * snapshot's row (which the sender removes it by and the retry finds it by).
     */
    public static MailBox buildMailBox(Snapshot snapshot, int stat) {
        if (snapshot == null) {
            return null;
        }
        MailBox mailBox = createMailBox(String.valueOf(snapshot.rowid), 9, null, System.currentTimeMillis() / 1000,
                snapshot.local_thumbnail_path, 0, snapshot.type, null, null, stat, null);
        mailBox.snapshot_id = snapshot.rowid;
        return mailBox;
    }

    /**
     * The mailbox row of a one-to-one message, named after the buddy.
     */
    public static MailBox toMailBox(QdOneMsg msg, String content, int unread) {
        String name = null;
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(msg.jid);
        if (userInfo != null) {
            name = userInfo.getDispalyNick();
        }
        MailBox mailBox = createMailBox(msg.jid, 0, null, msg._time, content, msg.rowid, msg.msgtype, msg.jid,
                name, msg.stat, msg.msg_uuid);
        mailBox.unread = unread;
        return mailBox;
    }

    /**
     * The mailbox row of the chat with userInfo, named after them (null for no user).
     */
    public static MailBox buildMailBox(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        return createMailBox(userInfo.jid, 0, null, System.currentTimeMillis() / 1000, null, 0, 0, userInfo.jid,
                userInfo.getDispalyNick(), 0, null);
    }

    public static MailBox toGroupMailBox(QdGroupMsg msg, String groupName, String content, String nick, int stat) {
        return createMailBox(String.valueOf(msg.gid), 1, null, msg._time, content, msg.rowid, msg.msgtype, msg.jid,
                groupName, stat, msg.msg_uuid);
    }

    public static String getGroupMsgDigest(Context context, QdGroupMsg msg) {
        return MailPreviewUtil.groupMsgPreview(msg);
    }
}
