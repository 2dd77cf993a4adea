/*
 * Builds, stores and sends one-to-one chat messages, and fetches incoming messages and routes each
 * one by type. On the sending side, the create methods build a QdOneMsg through buildMsg and store
 * it and its mailbox entry through saveMsgToMailBox. deliverMsg then wraps the message in a
 * DeliverMsgReq and passes it to RequestSender with an ack callback, while picture and video files
 * are uploaded separately through ImageUrlBuilder. On the receiving side, getMessages sends one
 * GetMessagesReq at a time, guarded by gettingMessages, and handleMessages switches on
 * message_type to handlers. These handlers decode body and extra with ProtocolCodec, write rows
 * through the DAOs, update the mailbox and raise notifications through ProtocolHandlers and
 * CacheCleaner. All callers share one lazily created instance.
 */
package com.lorvelix.group;

import android.text.TextUtils;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.ChatBg;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.bean.SnapCaptureMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.ChatBgDAO;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.ReceiptMsgDAO;
import com.lorvelix.db.dao.SnapCaptureMsgDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.entity.ImageComment;
import com.lorvelix.entity.ReceiptNotify;
import com.lorvelix.entity.SaveRet;
import com.lorvelix.entity.SnapNotify;
import com.lorvelix.message.AccountInfo;
import com.lorvelix.message.AudioFileSaver;
import com.lorvelix.message.ContentParser;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.MailPreviewUtil;
import com.lorvelix.message.MessageFactory;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.message.model.content.MsgContent;
import com.lorvelix.message.model.content.StoryContent;
import com.lorvelix.message.model.content.VideoContent;
import com.lorvelix.message.extra.AutoDestroyExtra;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.message.extra.MessageExtra;
import com.lorvelix.message.extra.SnapshotMessageExtra;
import com.lorvelix.message.extra.VideoMessageExtra;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.NetworkState;
import com.lorvelix.model.OnlineStateCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.network.RequestSender;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.protocol.model.DeliverMsgReq;
import com.lorvelix.protocol.model.GetMessagesReq;
import com.lorvelix.protocol.model.GetMessagesResp;
import com.lorvelix.utils.CacheCleaner;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.qd_message;

//负责QdMessage的发送和获取
public class MessageManager extends BaseTask {

    static final String TAG = MessageManager.class.getSimpleName();

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object, never a partly initialised one.
     */
    private static volatile MessageManager instance;

    private MessageManager() {
    }

    /**
     * Double-checked locking: the unlocked test skips synchronisation once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Guards getMessages so that only one fetch request is outstanding; it is public and volatile
     * so code on other threads can read and reset it.
     */
    public volatile boolean gettingMessages=false;

    /**
     * Sends only while LoginEngine reports loginDone, and otherwise drops the message without
     * notice. The body is the raw content string encoded by ProtocolCodec rather than the parsed
     * content used by deliverMsg. No callback is passed, so no ack updates the stored row.
     */
    public void sendOneMsg(QdOneMsg oneMsg){
        if(LoginEngine.getInstance().loginDone){
            byte[] body = ProtocolCodec.toBytes(oneMsg.content);
            DeliverMsgReq deliverMsgReq = new DeliverMsgReq(body, oneMsg.reserve,
                    oneMsg.msgtype, CurrentUserHolder.getCurUser().jid,oneMsg.jid,false);
            RequestSender.getInstance().send(deliverMsgReq, null);
        }
    }

    /**
     * type 0 becomes msgtype 21 with an ImageContent and type 1 becomes msgtype 22 with a
     * VideoContent, and in both cases the thumbnail path is derived from videoId. Any other type
     * returns null before anything is stored. A built message is saved with its full content as
     * the mailbox preview and returned unsent, ready for deliverMailMsg to upload its file.
     */
    public QdOneMsg createOneMsg(byte type, String title, String path, String videoId, String jid, boolean privacy, long timeLimit, boolean burstAble) {
        String content = null;
        int msgtype = -1;


        // Auto-destroy is the inverse of privacy by default: privacy true gives autoDes false.
        boolean autoDes=!privacy;

        if (type == 0) {
            msgtype = 21;
            String thumbPath = AvatarLoader.getThumbPath(videoId);
            ImageContent imgContent = new ImageContent(thumbPath, path, title, null);
            content = imgContent.toJson();
        } else if (type == 1){
            msgtype = 22;
            String thumbPath = AvatarLoader.getThumbPath(videoId);
            VideoContent videoContent = new VideoContent(thumbPath, path, title);
            content = videoContent.toJson();
        }

        QdOneMsg oneMsg;

        // msgtype is still -1 only when type was neither 0 nor 1.
        if (msgtype == -1) {
            Logger.info(TAG, "msg type invalid.");
            return null;
        }

        // For this fixed jid (compared ignoring case), auto-destroy is always off, whatever
        // privacy says. deliverMailMsg gives the same jid its own upload authority.
        if("10000001".equalsIgnoreCase(jid)){
            autoDes=false;
        }

        // timeLimit is narrowed to int, so a value above Integer.MAX_VALUE wraps around. The extra
        // records whether jid is private, the limit, autoDes and burstAble.
        MessageExtra extra = new KeepTimeMessageExtra(ExtraUtil.isPrivate(jid), (int)timeLimit, autoDes, burstAble);
        oneMsg = buildMsg(msgtype, content, extra.toJson(), jid);
        saveMsgToMailBox(oneMsg, oneMsg.content);
        return oneMsg;
    }

    /**
     * type 0 (photo) gives msgtype 2 with a GroupMessageExtra, and the mailbox preview is the full
     * content. type 1 (video) gives msgtype 4 with a VideoMessageExtra, and the preview is the
     * duration text. The two cases use the parameters differently. For a photo, prevImage is the
     * thumbnail source and mediaKey goes in as the image. For a video, mediaKey is the thumbnail
     * source and prevImage is the video file. Returns null and stores nothing if no thumbnail can
     * be made or the type is unknown.
     */
    public QdOneMsg createMediaMsg(boolean burstAble, byte type, String msgContent, String prevImage, String mediaKey, String jid) {
        String content = null;
        String preview = null;
        String reserve = null;
        int msgtype = -1;
        boolean isPrivate = ExtraUtil.isPrivate(jid);

        if (type == 0) {// 发照片
            String thumbPath = AvatarLoader.getThumbPath(prevImage);
            // A missing thumbnail aborts before any row or mailbox entry is written.
            if (thumbPath == null) {
                Logger.info(TAG, "thumbPath:" + thumbPath);
                return null;
            }

            ImageContent imgContent = new ImageContent(thumbPath, mediaKey, msgContent, null);
            content = imgContent.toJson();
            // burstAble is inverted into the second flag, so burstAble true stores false.
            MessageExtra messageExtra = new GroupMessageExtra(isPrivate, !burstAble, false, null);
            reserve = messageExtra.toJson();
            preview = content;
            msgtype = 2;
        } else if (type == 1) {// 发视频
            msgtype = 4;
            // The video thumbnail comes from mediaKey with a size argument of 500, while the video
            // path in the content is prevImage.
            String thumbPath = AvatarLoader.getScaledThumbPath(mediaKey,500);
            if (thumbPath == null) {
                Logger.info(TAG, "thumbPath:" + thumbPath);
                return null;
            }
            VideoContent videoContent = new VideoContent(thumbPath, prevImage, msgContent);

            // The duration read from prevImage is truncated to int and used both in the extra and
            // in the preview text.
            int time = (int)ImageUtils.getVideoDuration(prevImage);
            MessageExtra extra = new VideoMessageExtra(isPrivate, !burstAble, time);
            content = videoContent.toJson();
            reserve = extra.toJson();
            preview = MailPreviewUtil.durationPreview(time);
        }
        QdOneMsg oneMsg;

        if (msgtype == -1) {
            Logger.info(TAG, "msg type invalid.");
            return null;
        }
        oneMsg = buildMsg(msgtype, content, reserve, jid);
        // The preview is passed separately so the mailbox shows the photo content or the duration
        // text rather than the video JSON.
        saveMsgToMailBox(oneMsg, preview);
        return oneMsg;
    }

    /**
     * Builds a msgtype 29 message from the story info and a thumbnail of prevImage. A null info or
     * a thumbnail that cannot be made returns null, and nothing is stored.
     */
    public QdOneMsg createStoryMsg(StoryInfo info, String prevImage, String jid, boolean burstAble){
        if(info==null){
            return null;
        }

        String thumbPath = AvatarLoader.getThumbPath(prevImage);

        if(thumbPath==null){
            return null;
        }
        StoryContent storyContent = new StoryContent(info,thumbPath);
        SnapshotMessageExtra messageExtra = new SnapshotMessageExtra(ExtraUtil.isPrivate(jid),burstAble);
        QdOneMsg oneMsg = buildMsg(29, storyContent.toJson(), messageExtra.toJson(), jid);
        saveMsgToMailBox(oneMsg,oneMsg.content);
        return oneMsg;
    }

    /**
     * Every outgoing message gets a fresh id from AccountInfo, the outgoing flag true, stat 0, and
     * the current time in seconds. The message is not saved here, so each caller saves it itself.
     */
    public QdOneMsg buildMsg(int msgtype, String content, String reserve, String to) {
        // Milliseconds are divided down to whole seconds, for example 12345678 ms becomes 12345.
        QdOneMsg oneMsg = ExtraUtil.createOneMsg(msgtype, AccountInfo.getInstance().newMsgId(), content,
                true, to, 0, System.currentTimeMillis()/1000, reserve);
        return oneMsg;
    }

    /**
     * The older input bar's send: the text (type 1) built, saved and sent to jid.
     */
    public QdOneMsg build(String text, String jid) {
        // The reserve for this jid, taken from ExtraUtil.getReserve, is wrapped in an
        // AutoDestroyExtra.
        String reserve = new AutoDestroyExtra(ExtraUtil.getReserve(jid)).toJson();
        QdOneMsg msg = buildMsg(1, text, reserve, jid);
        // Saving first fills msg.rowid. deliverMsgQuiet needs that rowid for the offline status
        // update and for the ack callback.
        saveMsgToMailBox(msg, msg.content);
        deliverMsgQuiet(msg);
        return msg;
    }

    /**
     * Looks up the message by rid; if it is not found, nothing happens and callback is never
     * called. Otherwise a new message is built with the same msgtype and jid and a fresh id. Its
     * image content carries the new comment in place of the old ones. It is saved to the message
     * table only, with no mailbox entry, and then delivered with callback.
     */
    public void updateMsgComment(long rid, ImageComment imageComment, final ResultCallback callback){
        QdOneMsg oneMsg = QdOneMsgDAO.queryByRid(rid);
        if(oneMsg!=null){

            // The stored content is parsed as an image whatever its msgtype.
            ImageContent imgContent = ImageContent.parse(oneMsg.content);

            JSONArray comments=null;
            // The new array holds one comment, so earlier comments are replaced, not appended. A
            // null imageComment leaves comments null, which clears them.
            if(imageComment!=null){
                comments = new JSONArray();
                comments.put(imageComment.toJson());
            }

            imgContent.comments = comments;

            MessageExtra messageExtra = new AutoDestroyExtra(ExtraUtil.isPrivate(oneMsg.jid));
            QdOneMsg cOneMsg = buildMsg(oneMsg.msgtype, imgContent.toJson(), messageExtra.toJson(), oneMsg.jid);

            SaveRet saveRet = QdOneMsgDAO.save(cOneMsg);
            // The rowid must be set before deliverMsg, because markMsgRead and DeliverMsgCallback
            // both use it.
            cOneMsg.rowid = saveRet.rowid;
            deliverMsg(cOneMsg, callback);
        }
    }

    /**
     * Sent with no login check. The reply is handled by a SnapDeleteCallback keyed by the
     * request's serial id, which also gets the capture message.
     */
    public void sendSnapCaptureMsg(SnapCaptureMsg snapCaptureMsg){
        byte[] body = ProtocolCodec.toBytes(snapCaptureMsg._content);
        DeliverMsgReq deliverMsgReq = new DeliverMsgReq(body, snapCaptureMsg._reserve,
                snapCaptureMsg._msgtype, CurrentUserHolder.getCurUser().jid,snapCaptureMsg._jid);
        SnapDeleteCallback callback = new SnapDeleteCallback(MessageManager.this,deliverMsgReq.getSeriId(),snapCaptureMsg);

        RequestSender.getInstance().send(deliverMsgReq, callback);

    }

    /**
     * Deduplicates on (snapUUid, from). Only the first capture for that pair is stored and sent,
     * and later calls build a message but neither store nor send it.
     */
    public void saveSnapCaptureMsg(String from, String snapUUid, Long snapTime,int captureType){
        SnapCaptureMsg snapCaptureMsg  = MessageFactory.createSnapCaptureMsg(from,snapUUid,snapTime,captureType);
        SnapCaptureMsg tempMsg = SnapCaptureMsgDAO.queryOne(snapUUid, from);
        if(tempMsg==null){
            SnapCaptureMsgDAO.saveOrUpdate(snapCaptureMsg);
            sendSnapCaptureMsg(snapCaptureMsg);
        }
    }

    /**
     * The receipt is stored or updated first so its row id can go to ReceiptAckCallback, which
     * matches the reply by the request's serial id.
     */
    public void sendReceipt(ReceiptMsg receiptMsg){
        long rowId = ReceiptMsgDAO.saveOrUpdate(receiptMsg);
        Logger.info("Receipt", "content:" + receiptMsg._content);
        byte[] body = ProtocolCodec.toBytes(receiptMsg._content);
        DeliverMsgReq deliverMsgReq = new DeliverMsgReq(body, receiptMsg._reserve,
                receiptMsg._msgtype, CurrentUserHolder.getCurUser().jid,receiptMsg._jid);
        ReceiptAckCallback callback = new ReceiptAckCallback(MessageManager.this,deliverMsgReq.getSeriId(),rowId,receiptMsg);

        RequestSender.getInstance().send(deliverMsgReq, callback);
    }
    
    /**
     * Same as deliverMsg without a result callback, for sends whose result nobody waits on.
     */
    public void deliverMsgQuiet(QdOneMsg oneMsg){
        deliverMsg(oneMsg,null);
    }

    /**
     * When markMsgRead returns true (network unavailable), the message is only marked locally and
     * nothing is sent. Otherwise the content is parsed according to msgtype and sent. A content
     * that cannot be parsed is logged and dropped, and in both early cases callback is never
     * invoked.
     */
    public void deliverMsg(QdOneMsg oneMsg, ResultCallback callback) {

        if(!markMsgRead(oneMsg.rowid,oneMsg.jid)){

            // The body sent is the parsed content's own byte form, not the raw stored string.
            MsgContent msgContent = ContentParser.parse(oneMsg.msgtype, oneMsg.content);
            if (msgContent == null) {
                Logger.info(TAG, "deliverMsg IMsgContent null error");
                return;
            }
            sendDeliverReq(msgContent.toBytes(), oneMsg, callback);
        }
    }

    /**
     * DeliverMsgCallback receives the serial id, rowid, message and caller's callback, so the ack
     * can be matched to the request and applied to the stored row.
     */
    private void sendDeliverReq(byte[] body, QdOneMsg oneMsg, ResultCallback callback) {
        DeliverMsgReq deliverMsgReq = new DeliverMsgReq(body, oneMsg.reserve,
                oneMsg.msgtype, CurrentUserHolder.getCurUser().jid,oneMsg.jid);
        DeliverMsgCallback ack = new DeliverMsgCallback(this, deliverMsgReq.getSeriId(), oneMsg.rowid, oneMsg,callback);
        RequestSender.getInstance().send(deliverMsgReq, ack);

    }

    /**
     * Builds the same mailbox status JSON that markMsgRead builds inline. mail_type 0 matches the
     * one-to-one mailbox type used throughout this class, where groups use 1.
     */
    JSONObject buildMailJson(String jid, long msgId, int status) {
        JSONObject userJson = new JSONObject();
        try {
            userJson.put("mail_type", 0);
            userJson.put("mail_id", jid);
            userJson.put("msgid", msgId);
            userJson.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userJson;
    }

    /**
     * A picture message to jid (the filter screen's direct send): its thumbnail is made from path,
     * comments (or null) ride in the content; selfDestroy and readDestroy go into the extra. The
     * message is stored and put in the mailbox; sendMsg sends it.
     */
    public QdOneMsg createImageMsg(String name, String path, String[] to, JSONArray comments, String jid, boolean selfDestroy, boolean readDestroy) {
        // A thumbnail is generated from path; if that fails, nothing is stored and null is
        // returned.
        String thumbPath = AvatarLoader.createThumbnail(path);
        if (thumbPath == null) {
            Logger.info(TAG, "thumbPath:" + thumbPath);
            return null;
        }
        String content = new ImageContent(thumbPath, path, name, comments).toJson();
        // readDestroy is inverted into the second flag, so readDestroy true stores false.
        String reserve = new GroupMessageExtra(selfDestroy, !readDestroy, false, null).toJson();
        // msgtype 2 is the same photo type that createMediaMsg uses.
        QdOneMsg oneMsg = buildMsg(2, content, reserve, jid);
        saveMsgToMailBox(oneMsg, oneMsg.content);
        return oneMsg;
    }

    /** Uploads the picture of oneMsg for the users to, then sends the message. */
    public void sendMsg(QdOneMsg oneMsg, String[] to, ResultCallback callback) {
        // The upload is started first, then the message is delivered. deliverMsg still runs if
        // deliverImgMsg returns early because the content or the file is missing.
        deliverImgMsg(oneMsg, to);
        deliverMsg(oneMsg, callback);
    }

    /**
     * Checks that the message has content and that the local image file exists, and logs and
     * returns if either fails. It then uploads the thumbnail and the image under the "message"
     * authority for the users in to.
     */
    public void deliverImgMsg(QdOneMsg oneMsg, String[] to) {
        if (oneMsg == null || TextUtils.isEmpty(oneMsg.content)) {
            Logger.error(TAG, "msg content invalid.");
            return;
        }
        ImageContent imgContent = ImageContent.parse(oneMsg.content);
        File imgFile = new File(imgContent.imgPath);
        if (!imgFile.exists()) {
            Logger.error(TAG, "deliverImgMsg file:" + imgContent.imgPath + " not found ");
            return;
        }
        ImageUrlBuilder.getInstance().uploadImage(imgContent.thumbPath, imgContent.imgPath, "message", to, null);
    }

    /**
     * Parses the content as a video and uploads its thumbnail and video file under "message";
     * unlike deliverImgMsg, it does not check that the file exists.
     */
    public void deliverAudioMsg(QdOneMsg oneMsg, String[] to){
        if (oneMsg == null || TextUtils.isEmpty(oneMsg.content)) {
            Logger.error(TAG, "msg content invalid.");
            return;
        }
        VideoContent videoContent = VideoContent.parse(oneMsg.content);
        ImageUrlBuilder.getInstance().uploadVideo(videoContent.thumbPath, videoContent.videoPath, "message", to, null);
    }

    /**
     * Uploads the file of a message made by createOneMsg to both the recipient and the current
     * user. The fixed jid uses the "moment" authority and every other jid uses "message". Only
     * msgtype 21 (image) and 22 (video) upload anything, and other types are ignored.
     */
    public void deliverMailMsg(QdOneMsg oneMsg) {
        String[] to = {oneMsg.jid, CurrentUserHolder.getCurUser().jid};
        String authority = "message";
        if ("10000001".equalsIgnoreCase(oneMsg.jid)) {
            authority = "moment";
        }
        //照片
        if (oneMsg.msgtype == 21) {
            ImageContent imgContent = ImageContent.parse(oneMsg.content);
            String thumbPath = imgContent.thumbPath;
            String imgPath = imgContent.imgPath;
            ImageUrlBuilder.getInstance().uploadImage(thumbPath, imgPath, authority, to, null);
        } else if (oneMsg.msgtype == 22) {//视频
            VideoContent videoContent = VideoContent.parse(oneMsg.content);
            String thumbPath = videoContent.thumbPath;
            String videoPath = videoContent.videoPath;
            ImageUrlBuilder.getInstance().uploadVideo(thumbPath,videoPath,authority,to,null);
        }
    }


    /**
     * Saves the message and copies the new rowid onto it. It then writes a type-0 mailbox entry
     * showing mailMsg, using saveOrUpdate mode 0, and hands the entry to UnbuddyMailTracker.
     * Unlike saveMsgAndNotify, the mailbox is written even when the row already existed. Returns
     * the rowid.
     */
    public long saveMsgToMailBox(QdOneMsg oneMsg, String mailMsg) {
        SaveRet saveRet = QdOneMsgDAO.save(oneMsg);
        oneMsg.rowid = saveRet.rowid;
        MailBox mailBox = ExtraUtil.toMailBox(oneMsg, mailMsg, 0);
        MailBoxDAO.saveOrUpdate(mailBox, 0);
        UnbuddyMailTracker.getInstance().trackMailBox(mailBox);
        return saveRet.rowid;
    }

    /**
     * The row is always saved and its rowid copied onto ret, but the mailbox is touched only when
     * the row is new, so a message fetched again does not rewrite the entry. The display name
     * comes from the cached user's display nick, falling back to the sender's nick when that is
     * empty or the user is unknown, and the entry is written with mode 1.
     */
    public SaveRet saveMsgAndNotify(QdOneMsg ret, String content, String nick){
        SaveRet saveRet = QdOneMsgDAO.save(ret);
        ret.rowid = saveRet.rowid;
        if (saveRet.isNew) {   //数据库不存在这条数据才做其以下操作
            MailBox mailBox = ExtraUtil.createMailBox(ret.jid, 0, null, ret._time, content, saveRet.rowid, ret.msgtype, ret.jid, nick, ret.stat,ret.msg_uuid);
            //查询 备注名/昵称
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(ret.jid, true);
            String newName=null;
            if (userInfo != null) {
                newName = userInfo.getDispalyNick();
            }
            if (TextUtils.isEmpty(newName)) {
                mailBox.name = nick;
            } else {
                mailBox.name = newName;
            }
            MailBoxDAO.saveOrUpdate(mailBox, 1);
            UnbuddyMailTracker.getInstance().trackMailBox(mailBox);
        }
        return saveRet;
    }

    /**
     * Ignores the call while a fetch is outstanding. The flag is set before the request is sent,
     * so a second call arriving at once is also dropped. msgId and offset go into the request, and
     * GetMessagesCallback is matched to it by serial id.
     */
    public void getMessages(long msgId, int offset) {
        Logger.info("WLTest", "get msg msgid:" + msgId + ", offset:" + offset);
        if (gettingMessages)
        {
            Logger.info("WLTest", "is getting so do nothing.");
            return;
        }
        gettingMessages=true;
        GetMessagesReq getMessagesReq = new GetMessagesReq(msgId, offset);
        SilentLog.logMessage("get_messages_req seriid: " + getMessagesReq.getSeriId() + ", msgId:" + msgId);
        RequestSender.getInstance().send(getMessagesReq, new GetMessagesCallback(MessageManager.this, getMessagesReq.getSeriId()));
    }

    /**
     * Processes the fetched messages in list order and returns at once if the list is null. Each
     * message_type goes to one handler, the types listed together share a path, and any type not
     * listed falls through to handleUnknownMsg.
     */
    void handleMessages(GetMessagesResp resp) {
        List<qd_message> msgs = resp.qdmsgs;
        if(msgs==null)
            return;
        for (int i = 0; i < msgs.size(); i++) {
            qd_message msg = msgs.get(i);
            Logger.info("WLTest", "msg.message_type:" + msg.message_type);
            switch (msg.message_type) {
                // Plain text: the decoded body serves as both content and preview, stored with
                // stat 3.
                case 1:
                    String txt = ProtocolCodec.decode(msg.message_body);
                    saveIncomingMsg(msg, txt, txt,3);
                    break;
                case 2:
                    handleImageMsg(msg);
                    break;
                case 3:
                    handleVoiceMsg(msg);
                    break;
                // These types are dropped without being stored or notified.
                case 4:
                case 12:
                case 13:
                case 14:
                case 27:
                case 28:
                    break;
                case 5:
                    handleFileMsg(msg);
                    break;
                case 6:
                    handleAddBuddyMsg(msg);
                    break;
                // Tracks mail id type 0 for the sender, reloads the buddy list and fires the
                // receiver notification.
                case 7:
                    UnbuddyMailTracker.getInstance().trackMailId(0,msg.sender_jid);
                    UserManager.getInstance().loadBuddyList();
                    ProtocolHandlers.getInstance().receiver.sendNotify();
                    break;
                // Refreshes the group list; the two true flags and null callback are passed
                // through unchanged.
                case 8:
                    GroupEngine.getInstance().getGroupList(true, true, null);
                    break;
                case 9:
                    handleGroupJoinMsg(msg);
                    break;
                // Profile update. It is applied only when the body parses and either the sender is
                // empty or the sender matches the body's "jid". For example, sender "a" with body
                // jid "b" is skipped. The DAO is always updated, but the cache, the group
                // self-member, the mailbox name and the notification follow only when the user is
                // cached.
                case 10:
                    JSONObject jsonObj = JsonUtil.parse(ProtocolCodec.decode(msg.message_body));
                    String profileJid = jsonObj != null ? jsonObj.optString("jid") : null;
                    if (jsonObj != null && (TextUtils.isEmpty(msg.sender_jid) || msg.sender_jid.equals(profileJid))) {
                        String jid = profileJid;
                        UserInfoDAO.updateInfo(jid, msg.sender_nickname, null, jsonObj.optString("avatar"), null);
                        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
                        if (!(userInfo == null)) {
                            userInfo.nickname = msg.sender_nickname;
                            userInfo.avatar = jsonObj.optString("avatar");
                            //更新邮箱
                            String nick = userInfo.getDispalyNick();
                            GroupInfoCache.getInstance().updateSelfMember(userInfo);
                            MailBoxDAO.updateName(jid, 0, nick);
                            //更新个人档案信息
                            ProtocolHandlers.getInstance().roomPinHandler.sendNotify(jid);
                        }
                    }
                    break;
                case 18:
                    handleGroupTextMsg(msg);
                    break;
                // These types are handled exactly like type 1 text.
                case 15:
                case 16:
                case 17:
                case 19:
                    String text = ProtocolCodec.decode(msg.message_body);
                    saveIncomingMsg(msg, text, text,3);
                    break;
                case 20:
                    handleInviteMsg(msg);
                    break;
                // Media types share handleMediaMsg, which may also start an automatic download.
                case 21:
                case 22:
                case 31:
                case 32:
                    handleMediaMsg(msg);
                    break;
                case 23:
                    handleFriendAddMsg(msg);
                    break;
                case 24:
                case 25:
                    handleSnapMsg(msg);
                    break;
                case 26:
                    handleChatBgMsg(msg);
                    break;
                case 29:
                    handleStoryMsg(msg);
                    break;
                case 30:
                    handleConfigMsg(msg);
                    break;
                // A notice that is not stored; saveNotifyMsg only notifies and may post a cache
                // entry.
                case 36:
                    String content = ProtocolCodec.decode(msg.message_body);
                    saveNotifyMsg(msg, content, content, 3);
                    break;
                case 2003:
                    handleReceiptMsg(msg);
                    break;
                default:
                    handleUnknownMsg(msg);
                    break;
            }
        }
    }

    /**
     * Only a body that parses as JSON is passed on, re-serialised as a string.
     */
    private void handleConfigMsg(qd_message msg) {
        String text = ProtocolCodec.decode(msg.message_body);
        JSONObject json = JsonUtil.parse(text);
        if (json != null) {
            CacheCleaner.getInstance().applyConfig(json.toString());
        }
    }
    /**
     * Both "userinfo1" and "userinfo2" must be present. The friend is the side whose jid is not
     * the current user's. The background owner is userinfo1 if it has a "bg" key, otherwise
     * userinfo2. The ChatBg row is always saved. The chat message is marked outgoing when the
     * owner is the current user, and notifications fire only for a new row.
     */
    private void handleChatBgMsg(qd_message msg) {
        String content = ProtocolCodec.decode(msg.message_body);
        JSONObject jsonObj = JsonUtil.parse(content);
        if (jsonObj != null) {
            JSONObject userInfo1=jsonObj.optJSONObject("userinfo1");
            JSONObject userInfo2=jsonObj.optJSONObject("userinfo2");
            if (userInfo1 == null || userInfo2 == null) {
                return;
            }
            // If userinfo1's jid equals the current user's jid the friend is userinfo2, otherwise
            // userinfo1.
            String friendJid = userInfo1.optString("jid").equals(CurrentUserHolder.getCurUser().jid)?userInfo2.optString("jid"):userInfo1.optString("jid");
            boolean iscurrentUser = false;
            ChatBg bg=new ChatBg();

            bg.chat_type=0;
            bg.chat_id=friendJid;
            if (userInfo1.has("bg")) {
                iscurrentUser = CurrentUserHolder.getCurUser() != null && CurrentUserHolder.getCurUser().jid.equals(userInfo1.optString("jid"));
                bg.chat_bg=userInfo1.optString("bg");
                bg.bg_owner=userInfo1.optString("jid");
            }else {
                iscurrentUser = CurrentUserHolder.getCurUser() != null && CurrentUserHolder.getCurUser().jid.equals(userInfo2.optString("jid"));
                bg.chat_bg=userInfo2.optString("bg");
                bg.bg_owner=userInfo2.optString("jid");
            }
            ChatBgDAO.saveOrUpdate(bg);
            QdOneMsg oneMsg = ExtraUtil.createOneMsg(msg.message_type, String.valueOf(msg.message_id), content, iscurrentUser, friendJid, 4, msg.message_time, ProtocolCodec.decode(msg.message_extra));
            if (iscurrentUser) {
                // For a background set by the current user, msgid also takes the server message
                // id.
                oneMsg.msgid = String.valueOf(msg.message_id);
            }
            SaveRet saveRet = QdOneMsgDAO.save(oneMsg);
            if (saveRet.isNew) {
                ProtocolHandlers.getInstance().contactHandler.sendNotify(oneMsg);
                ProtocolHandlers.getInstance().pushHandler.sendNotify(bg);
            }
        }
    }

    /**
     * Decodes and parses the invite body. The message is stored with stat 4 and no mailbox entry
     * or notification, and only if a sender can be determined.
     */
    private void handleInviteMsg(qd_message msg) {
        String content = ProtocolCodec.decode(msg.message_body);
        JSONObject jsonObj = JsonUtil.parse(content);
        if (jsonObj != null) {
            int type = jsonObj.optInt("type");
            StringBuilder sb = new StringBuilder();
            if (type == 1) {
                sb.append(jsonObj.optString("nickname")).append(" (").append(jsonObj.optString("name")).append(")来伙星啦");
            } else if (type == 2) {
                sb.append(jsonObj.optString("nickname")).append(" ").append("应邀来伙星啦");
            } else if (type == 3) {
               sb.append(jsonObj.optString("nickname")).append(" ").append("快加我吧");
            } else if(type==4){
                 sb.append("我应邀来伙星啦，我们已经是好友了/EM011");
            }else if(type==5){
                sb.append("我们已经是好友了/EM011");
            }
        }

        // The sender falls back to the body's "jid" when sender_jid is empty; if both are empty,
        // nothing is stored.
        String from = msg.sender_jid;
        if (TextUtils.isEmpty(from)) {
            if (jsonObj != null)
                from = jsonObj.optString("jid");
        }
        if (!TextUtils.isEmpty(from)){
            String reserve = ProtocolCodec.decode(msg.message_extra);
            QdOneMsg oneMsg = ExtraUtil.createOneMsg(msg.message_type, String.valueOf(msg.message_id), content, false, from, 4, msg.message_time, reserve);
            SaveRet saveRet = QdOneMsgDAO.save(oneMsg);
            oneMsg.rowid = saveRet.rowid;
        }
    }

    /**
     * The chat partner is the "jid" in the body, not sender_jid. A body that does not parse stores
     * nothing, and the contact notification fires only for a new row.
     */
    private void handleFriendAddMsg(qd_message msg) {
        String content = ProtocolCodec.decode(msg.message_body);
        JSONObject jsonObj = JsonUtil.parse(content);
        if (jsonObj != null) {
            QdOneMsg oneMsg = ExtraUtil.createOneMsg(msg.message_type, String.valueOf(msg.message_id), content, false, jsonObj.optString("jid"), 4, msg.message_time, ProtocolCodec.decode(msg.message_extra));
            SaveRet saveRet = QdOneMsgDAO.save(oneMsg);
            if (saveRet.isNew) {
                ProtocolHandlers.getInstance().contactHandler.sendNotify(oneMsg);
            }
        }
    }

    /**
     * Marks a sent message as snapped by the peer. A body that does not parse is ignored. A
     * positive "gid" selects the group table and anything else the one-to-one table. The mailbox
     * update, the notification and the cache entry follow only when a row was updated.
     */
    private void handleSnapMsg(qd_message msg) {
        String content = ProtocolCodec.decode(msg.message_body);
        JSONObject jsonObj = JsonUtil.parse(content);
        if (jsonObj == null) {
            return;
        }
        // optLong returns 0 for a missing "gid", so such a message takes the one-to-one branch.
        Long gid = jsonObj.optLong("gid");
        Logger.info("WLTest","handleSnapCaptureMsg >>>"+jsonObj.toString());
        SnapNotify notify = new SnapNotify();
        notify.jid = msg.sender_jid;
        String m_uuid = jsonObj.optString("uuid");
        long rowId;
        if (gid != null && gid > 0) {
            notify.gid = gid;
            notify.isGroup = true;
            rowId = QdGroupMsgDAO.updateReceivedSnaped(gid, msg.sender_jid, m_uuid, msg.message_time);
        } else {
            notify.isGroup = false;
            rowId = QdOneMsgDAO.updateReceivedSnaped(msg.sender_jid, m_uuid, msg.message_time);
        }
        notify.rowid = rowId;
        notify.snapTime = msg.message_time;

        //更新邮箱
        if (notify.rowid != -1) {
            // The mailbox key is the group id as text with type 1 for groups, or the sender jid
            // with type 0.
            String receiver = notify.isGroup ? "" + notify.gid : msg.sender_jid;
            MailBoxDAO.updateShotSnapStatus(receiver,notify.isGroup?1:0,m_uuid,true);
            ProtocolHandlers.getInstance().typingHandler.sendNotify(notify);

            // A cache entry with one unread item is posted for the snapped message.
            CacheCleaner.CacheEntry cacheEntry = new CacheCleaner.CacheEntry();
            cacheEntry.isGroup = notify.isGroup;
            cacheEntry.mailId = receiver;
            cacheEntry.senderJid=msg.sender_jid;
            cacheEntry.senderName=msg.sender_nickname;
            cacheEntry.msgType=msg.message_type;
            cacheEntry.content=content;
            cacheEntry.unreadCount=1;
            CacheCleaner.getInstance().post(cacheEntry);

        }
    }

    /**
     * Applies read receipts; a body that does not parse is ignored. For groups only type 2 is
     * handled, setting the received-read time on the matching group message. For one-to-one, type
     * 2 does the same on the single table, and any other type runs updateCommonSend2Read instead.
     * Each handled branch sets the mailbox state for the uuid to 4 and sends a ReceiptNotify.
     */
    private void handleReceiptMsg(qd_message msg) {
        String str = ProtocolCodec.decode(msg.message_body);
        JSONObject jsonObj = JsonUtil.parse(str);
        if (jsonObj != null) {
            Long gid = jsonObj.optLong("gid");
            if (gid != null && gid > 0) {//group
                if(2==jsonObj.optInt("type")){
                    long rowId = QdGroupMsgDAO.updateReceivedReaded(gid, msg.sender_jid, jsonObj.optString("uuid"), msg.message_time);
                    MailBoxDAO.updateState(jsonObj.optString("uuid"), 4);
                    ReceiptNotify notify = new ReceiptNotify();
                    notify.isGroup = true;
                    notify.gid = gid;
                    notify.isSingle=true;
                    notify.jid = msg.sender_jid;
                    notify.lastRowid = rowId;
                    notify.readedTime = msg.message_time;
                    ProtocolHandlers.getInstance().receiptHandler.sendNotify(notify);
                }
            } else {//one
                if(2==jsonObj.optInt("type")){

                    long rowId = QdOneMsgDAO.updateReceivedReaded(msg.sender_jid, jsonObj.optString("uuid"), msg.message_time);
                    MailBoxDAO.updateState(jsonObj.optString("uuid"), 4);
                    ReceiptNotify notify = new ReceiptNotify();
                    notify.isGroup = false;
                    notify.isSingle=true;
                    notify.jid = msg.sender_jid;
                    notify.lastRowid = rowId;
                    notify.readedTime = msg.message_time;
                    ProtocolHandlers.getInstance().receiptHandler.sendNotify(notify);
                }else {
                    // Any type other than 2 takes the common path, which records no read time and
                    // leaves isSingle unset.
                    long rowId = QdOneMsgDAO.updateCommonSend2Read(msg.sender_jid,jsonObj.optString("uuid"));
                    MailBoxDAO.updateCommonState(jsonObj.optString("uuid"), 4);
                    ReceiptNotify notify = new ReceiptNotify();
                    notify.isGroup = false;
                    notify.jid = msg.sender_jid;
                    notify.lastRowid = rowId;
                    ProtocolHandlers.getInstance().receiptHandler.sendNotify(notify);
                }

            }
        }
    }

    /**
     * The group text body is written through AudioFileSaver under the message's part key; a null
     * result means nothing is stored.
     */
    private void handleGroupTextMsg(qd_message msg) {
        String content = AudioFileSaver.saveGroupText(msg.message_body.toByteArray(), buildPartKey(msg));
        if (content != null) {
            saveIncomingMsg(msg, content, content,3);
        }
    }

    /**
     * Parses the body directly and ignores it if it is not JSON. The group's stat becomes 3 in the
     * cache (when cached) and in the database. A group message is stored, and a mailbox entry with
     * mode 1 is written and tracked. The room member handler is then notified with the group id.
     */
    private void handleGroupJoinMsg(qd_message msg) {
        String groupMsg = ProtocolCodec.decode(msg.message_body);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(groupMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObj = null;
        }
        if (jsonObj != null) {
            long gId = jsonObj.optLong("group_id");
            String nickname = jsonObj.optString("nickname");
            String jid = jsonObj.optString("jid");

            String groupName = jsonObj.optString("group_name");
            if (GroupInfoCache.getInstance().getGroup(gId, true) != null)
                GroupInfoCache.getInstance().getGroup(gId, true).stat = 3;
            GroupInfoDAO.updateGState(gId, 3);
            // The message id is stored negated as text, for example 42 becomes "-42".
            QdGroupMsg qdMsg = ExtraUtil.createGroupMsg(msg.message_type, gId, String.valueOf(-msg.message_id), groupMsg, false, jid, 4, msg.message_time, 0, null);
            qdMsg.rowid = QdGroupMsgDAO.save(qdMsg).rowid;
            // An empty group name is passed as null.
            MailBox mail = ExtraUtil.toGroupMailBox(qdMsg, TextUtils.isEmpty(groupName) ? null : groupName, MailPreviewUtil.groupMsgPreview(qdMsg), nickname, 4);
            MailBoxDAO.saveOrUpdate(mail, 1);
            UnbuddyMailTracker.getInstance().trackMailBox(mail);
            ProtocolHandlers.getInstance().roomMemberHandler.sendNotify(gId);
        }
    }

    /**
     * Image bytes are written to storage and the returned path becomes both content and preview; a
     * null path stores nothing.
     */
    private void handleImageMsg(qd_message msg) {
        String path = AudioFileSaver.saveImage(msg.message_body.toByteArray(), buildPartKey(msg));
        if (path != null) {
            saveIncomingMsg(msg, path, path,3);
        }
    }

    /**
     * Unless ExtraUtil.shouldIgnore rejects the decoded extra, a msgtype 0 placeholder with empty
     * content is stored. Its mailbox name is resolved as in saveMsgAndNotify. The mailbox write,
     * the online-state removal, the contact notification and the cache entry all happen only when
     * the row is new.
     */
    private void handleUnknownMsg(qd_message msg) {
        final String extra = ProtocolCodec.decode(msg.message_extra);
        if (!ExtraUtil.shouldIgnore(extra)) {
            QdOneMsg oneMsg = ExtraUtil.createOneMsg(0, String.valueOf(msg.message_id), "", false, msg.sender_jid, 4, msg.message_time, ProtocolCodec.decode(msg.message_extra));
            SaveRet saveRet = QdOneMsgDAO.save(oneMsg);
            oneMsg.rowid = saveRet.rowid;
            MailBox mailBox = ExtraUtil.createMailBox(msg.sender_jid, 0, null, msg.message_time, "", saveRet.rowid, 0, msg.sender_jid, msg.sender_nickname, oneMsg.stat,oneMsg.msg_uuid);
            //查询 备注名/昵称
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(msg.sender_jid, true);
            String newName=null;
            if (userInfo != null) {
                newName = userInfo.getDispalyNick();
            }
            if (TextUtils.isEmpty(newName)) {
                mailBox.name = msg.sender_nickname;
            } else {
                mailBox.name = newName;
            }
            if (saveRet.isNew) {
                MailBoxDAO.saveOrUpdate(mailBox, 1);
                UnbuddyMailTracker.getInstance().trackMailBox(mailBox);
                OnlineStateCache.getInstance().removeOnlineState(oneMsg.jid);
                ProtocolHandlers.getInstance().contactHandler.sendNotify(oneMsg);
                CacheCleaner.CacheEntry cacheEntry = new CacheCleaner.CacheEntry();
                cacheEntry.mailId = msg.sender_jid;
                cacheEntry.senderJid = msg.sender_jid;
                cacheEntry.senderName = msg.sender_nickname;
                cacheEntry.msgType = msg.message_type;
                cacheEntry.content = "";
                cacheEntry.unreadCount = 1;
                cacheEntry.keepTime = 0;
                CacheCleaner.getInstance().post(cacheEntry);
            }
        }
    }

    /**
     * The key joins "other_", id, sender and time with underscores, for example id 5, sender "u1",
     * time 100 gives "other_5_u1_100". It depends only on the message, so the same message always
     * yields the same key.
     */
    private String buildPartKey(qd_message msg){
        StringBuilder keyBuf = new StringBuilder();
        keyBuf.append("other_").append(msg.message_id).append("_").append(msg.sender_jid).append("_").append(msg.message_time);
        return keyBuf.toString();
    }

    /**
     * File bytes are written to storage and the returned value becomes both content and preview; a
     * null result stores nothing.
     */
    private void handleFileMsg(qd_message msg){
        String file = AudioFileSaver.saveFile(msg.message_body.toByteArray(), buildPartKey(msg));
        if (file != null) {
            saveIncomingMsg(msg, file, file,3);
        }
    }

    /**
     * Voice bytes are written to storage and stored with an empty preview; a null path stores
     * nothing.
     */
    private void handleVoiceMsg(qd_message msg) {
        String path = AudioFileSaver.saveVoice(msg.message_body.toByteArray(), buildPartKey(msg));
        if (path != null) {
            ProtocolCodec.decode(msg.message_extra);
            saveIncomingMsg(msg, path, "",3);
        }
    }

    /**
     * Story bytes are written to storage and the returned value becomes both content and preview;
     * a null result stores nothing.
     */
    private void handleStoryMsg(qd_message msg) {
        String path = AudioFileSaver.saveStory(msg.message_body.toByteArray(), buildPartKey(msg));
        if (path != null) {
            saveIncomingMsg(msg, path, path,3);
        }
    }

    /**
     * Stores the media with a preview built from the saved content and the extra. When the
     * "auto_load" preference is on (default true) and the sender is a cached buddy (is_buddy 1), a
     * download of the thumbnail starts. The auto-destroy flag from the reserve is passed along.
     */
    private void handleMediaMsg(qd_message msg) {
        String path = AudioFileSaver.saveMedia(msg.message_body.toByteArray(), buildPartKey(msg), false);
        if (path != null) {
            QdOneMsg oneMsg = saveIncomingMsg(msg, path, MailPreviewUtil.mediaPreview(path, ProtocolCodec.decode(msg.message_extra)), 3);
            if(PreferenceManager.getInstance().getBooleanOrDefault("auto_load",true)){//自动接收
                UserInfo info = UserInfoCache.getInstance().getUserInfo(msg.sender_jid,true);
                //自动下载判断条件
                if(info==null){
                    return;
                }
                if(info.is_buddy!=1){
                    return;
                }
                // The saved content string is parsed as image content to get the thumbnail path
                // for the download.
                ImageContent imgContent = ImageContent.parse(path);
                KeepTimeMessageExtra messageExtra = new KeepTimeMessageExtra(oneMsg.reserve);

                StoryShareTask.getInstance().startDownload(0,oneMsg.jid,oneMsg.msg_uuid,oneMsg.rowid,imgContent.thumbPath,messageExtra.autoDestroy,null);

            }
        }
    }

    /**
     * Stored as msgtype 6 only when QdOneMsgDAO finds no existing add-buddy request from this
     * sender for the argument 1, so repeat requests are not stored again. The contact notification
     * fires only for a new row.
     */
    private void handleAddBuddyMsg(qd_message msg) {
        final String text = ProtocolCodec.decode(msg.message_body);
        QdOneMsg oneMsg = ExtraUtil.createOneMsg(6, String.valueOf(msg.message_id), text, false, msg.sender_jid, 4, msg.message_time, ProtocolCodec.decode(msg.message_extra));
        if (QdOneMsgDAO.queryAddBuddyRequestMsg(msg.sender_jid, 1) == null) {        //若没在数据库找到申请好友的消息,则保存
            SaveRet saveRet = QdOneMsgDAO.save(oneMsg);
            oneMsg.rowid = saveRet.rowid;
            if (saveRet.isNew) {
                ProtocolHandlers.getInstance().contactHandler.sendNotify(oneMsg);
            }
        }
    }

    /**
     * Despite its name, this does work only when the network is unavailable. It then sets the
     * message row and its mailbox entry to status 2, notifies commentHandler with the status JSON
     * and returns true. With the network up it does nothing and returns false, and deliverMsg uses
     * that result to decide whether to send.
     */
    private boolean markMsgRead(long rowid,String jid){
        boolean offline = false;
        //如果当前网络不可用
        if (!NetworkState.getInstance().isNetworkAvailable()) {

            JSONObject param = new JSONObject();
            try {
                param.put("mail_type", 0);
                param.put("mail_id", jid);
                param.put("msgid", rowid);
                param.put("status", 2);
                QdOneMsgDAO.updateMsgStatus(rowid, 2, -1L);
                QdOneMsgDAO.updateMsgStatus(rowid, 2, -1L);
                MailBoxDAO.updateInfo(jid, 0, rowid, 0L, 2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            ProtocolHandlers.getInstance().commentHandler.sendNotify(param);
            offline = true;
        }
        return offline;
    }

    /**
     * The sender falls back to the body's "jid" when sender_jid is empty. If neither exists, null
     * is returned and nothing is stored. msgtype 2 also takes group_id from the extra. The row and
     * mailbox are written through saveMsgAndNotify, and the online-state removal, contact
     * notification and cache entry follow only for a new row.
     */
    private QdOneMsg saveIncomingMsg(qd_message msg, String content, String preview, int stat) {
        QdOneMsg ret = null;
        String from = msg.sender_jid;
        if (TextUtils.isEmpty(from)) {
            JSONObject jsonObj = JsonUtil.parse(content);
            if (jsonObj != null)
                from = jsonObj.optString("jid");
        }
        if (!TextUtils.isEmpty(from)) {
            final String extra = ProtocolCodec.decode(msg.message_extra);
            ret = ExtraUtil.createOneMsg(msg.message_type, String.valueOf(msg.message_id), content, false, from, stat, msg.message_time, extra);
            if (2 == msg.message_type) {
                GroupMessageExtra gExtra = new GroupMessageExtra(extra);
                ret.group_id = gExtra.groupId;
            }
            SaveRet saveRet = saveMsgAndNotify(ret, preview, msg.sender_nickname);

            if (saveRet.isNew) {   //数据库不存在这条数据才做其以下操作
                OnlineStateCache.getInstance().removeOnlineState(ret.jid);
                ProtocolHandlers.getInstance().contactHandler.sendNotify(ret);
                CacheCleaner.CacheEntry cacheEntry = new CacheCleaner.CacheEntry();
                cacheEntry.mailId = from;
                cacheEntry.senderJid = from;
                cacheEntry.senderName = msg.sender_nickname;
                cacheEntry.msgType = msg.message_type;
                cacheEntry.content = content;
                cacheEntry.unreadCount = 1;
                // keepTime comes from the extra only for msgtype 27, 21 or 22, and is 0 for every
                // other type.
                cacheEntry.keepTime =ret.msgtype==27||ret.msgtype==21||ret.msgtype==22?new KeepTimeMessageExtra(ret.reserve).keepTime:0;
                CacheCleaner.getInstance().post(cacheEntry);
            }
        }
        return ret;
    }

    /**
     * The notice is not written to the database. It is built with a null jid and extra and passed
     * to blacklistHandler. A cache entry keyed by the message id is posted only when the body's
     * "text" is non-empty.
     */
    private QdOneMsg saveNotifyMsg(qd_message msg, String content, String preview, int stat) {
        Logger.info("Notify", "content:" + content);
        String notifyStr = null;
        JSONObject json = JsonUtil.parse(content);
        if (json != null) {
            notifyStr = json.optString("text");
        }
        QdOneMsg ret = ExtraUtil.createOneMsg(msg.message_type, String.valueOf(msg.message_id), content, false, null, stat, msg.message_time, null);
        ProtocolHandlers.getInstance().blacklistHandler.sendNotify(ret);
        if (!TextUtils.isEmpty(notifyStr)) {
            CacheCleaner.CacheEntry cacheEntry = new CacheCleaner.CacheEntry();
            cacheEntry.mailId = String.valueOf(msg.message_id);
            cacheEntry.msgType = msg.message_type;
            cacheEntry.content = notifyStr;
            cacheEntry.unreadCount = 1;
            CacheCleaner.getInstance().post(cacheEntry);
        }

        return ret;
    }

    /**
     * For every jid that MailBoxDAO returns, a msgtype 23 row carrying the status and timestamp is
     * saved locally. All rows share one id and one timestamp in seconds. This method sends no
     * request, and a null jid list does nothing.
     */
    public void sendOnlineStatus(String type){
        long timestamp = System.currentTimeMillis()/1000;
        // A single new id is drawn once and reused for every recipient's row.
        String from = AccountInfo.getInstance().newMsgId();
        List<String> jids = MailBoxDAO.getMailBuddyJids();
        if(jids!=null){
            for (int i = 0; i < jids.size(); i++) {
                String to = jids.get(i);
                JSONObject stateJson = new JSONObject();
                try {
                    stateJson.put("jid",to);
                    stateJson.put("status",type);
                    stateJson.put("timestamp",timestamp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                QdOneMsg oneMsg = ExtraUtil.createOneMsg(23,from,stateJson.toString(), true, to, 4, timestamp, null);
                QdOneMsgDAO.save(oneMsg);
            }
        }
    }
}
