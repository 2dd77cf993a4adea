/*
 * Runs group chat on the client: it sends group requests (create, join, add or remove a member,
 * quit, change settings) through RequestSender, each paired with a callback object that receives
 * this engine, the request's serial id and the caller's ResultCallback. Outgoing messages are
 * built by buildGroupMsg, stored by saveMsg in both the group-message table and the mailbox, and
 * sent by deliverMsg, which marks them offline instead when there is no network. Incoming messages
 * are pulled per group by fetchServiceMessages; handleMessagesBatch skips ones already stored,
 * routes the rest by type to save helpers, records the last handled id, and then fetches again
 * from that id. The syncingGids map, shared by the fetch and batch paths, lets only one first-page
 * fetch per group run until its batch is handled or clearPending is called.
 */
package com.lorvelix.group;

import android.text.TextUtils;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.ChatBg;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.ChatBgDAO;
import com.lorvelix.db.dao.ChatSettingDataDAO;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.entity.GroupMember;
import com.lorvelix.entity.ImageComment;
import com.lorvelix.entity.SaveRet;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.model.NetworkState;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.model.VideoDownloadManager;
import com.lorvelix.message.AccountInfo;
import com.lorvelix.message.AudioFileSaver;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.ContentParser;
import com.lorvelix.message.MailPreviewUtil;
import com.lorvelix.message.model.content.GifCollectRequest;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.message.model.content.MsgContent;
import com.lorvelix.message.model.content.StoryContent;
import com.lorvelix.message.model.content.VideoContent;
import com.lorvelix.message.extra.AutoDestroyUrlPrivacyExtra;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.message.extra.MessageExtra;
import com.lorvelix.message.extra.SnapshotMessageExtra;
import com.lorvelix.message.extra.VideoMessageExtra;
import com.lorvelix.network.RequestSender;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.protocol.model.GetServiceMessagesReq;
import com.lorvelix.protocol.model.GroupAddMemberReq;
import com.lorvelix.protocol.model.GroupCreateReq;
import com.lorvelix.protocol.model.GroupDelMemberReq;
import com.lorvelix.protocol.model.GroupDeliverMsgReq;
import com.lorvelix.protocol.model.GroupGetReq;
import com.lorvelix.protocol.model.GroupJoinReq;
import com.lorvelix.protocol.model.GroupListReq;
import com.lorvelix.protocol.model.GroupMemberUpdateReq;
import com.lorvelix.protocol.model.GroupQuitReq;
import com.lorvelix.protocol.model.GroupUpdateReq;
import com.lorvelix.protocol.model.QdUserInfo;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.protocol.codec.ProtocolNumbers;
import com.lorvelix.utils.CacheCleaner;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.FriendStatusRequest;
import com.lorvelix.network.http.data.result.StatusResult;

import qd.protocol.messages.qd_service_envelope;
import qd.protocol.messages.qd_service_message;

/**
 * One shared instance, created lazily by getInstance; the private constructor stops other code
 * from making more.
 */
public class GroupEngine extends BaseTask {

    private final static String TAG = GroupEngine.class.getSimpleName();
    /**
     * Volatile so that a thread which sees a non-null value also sees a fully built object under
     * the double-checked locking below.
     */
    private static volatile GroupEngine instance;

    private GroupEngine(){
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * makes sure that two threads which both pass the first check still create only one instance.
     */
    public static GroupEngine getInstance() {
        if(instance == null) {
            synchronized (MessageManager.class) {
                if(instance == null) {
                    instance = new GroupEngine();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Volatile so that a value written by one thread is seen by threads that read it later.
     */
    public volatile boolean enabled = true;

    /**
     * 创建群
     */
    public void createGroup(List<UserInfo> nickNames, final ResultCallback callback){
        // Only the jid of each UserInfo is sent to the server; the full list is still handed to
        // GroupCreateCallback below.
        List<String> jids = new ArrayList<String>();
        for(int i = 0; i < nickNames.size(); i ++){
            jids.add(nickNames.get(i).jid);
        }
        // An empty user list fails at once with onError(null) and sends no request; a null
        // callback is allowed and then nothing is reported.
        if(jids.size() <= 0){
            if(callback != null)
                callback.onError(null);
            return;
        }

        // The group is created with an empty name string; the callback is tied to this request's
        // serial id and also receives the original UserInfo list.
        GroupCreateReq req = new GroupCreateReq("", jids, null);
        RequestSender.getInstance().send(req, new GroupCreateCallback(this, req.getSeriId(), callback, nickNames));
    }

    /**
     * 发送隐私提示
     * @param gid
     * @param privacyNicks
     */
    void sendPrivacyNotice(long gid, List<String> privacyNicks){
        // A null list does nothing at all: no message is saved or posted.
        if(privacyNicks != null){
            // The stored message content is this JSON array of the jids exactly as given, in the
            // same order.
            JSONArray jsonPrivacyNicks = new JSONArray();
            for(int i = 0; i < privacyNicks.size(); i ++) {
                jsonPrivacyNicks.put(privacyNicks.get(i));
            }

            StringBuilder sb = new StringBuilder();
            sb.append("由于隐私设置，");
            // Each jid is shown by its cached display nick, falling back to the raw jid when the
            // cache has no entry.
            for(int i = 0; i < privacyNicks.size(); i ++){
                String jid = privacyNicks.get(i);
                UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
                if(userInfo != null) {
                    sb.append(userInfo.getDispalyNick());
                }else{
                    sb.append(jid);
                }
                // The separator goes between names only: with three jids it is added after index 0
                // and index 1 but not after index 2.
                if(i != privacyNicks.size() - 1){
                    sb.append("、");
                }
            }
            sb.append("将不会被拉入群聊");

            long currTime = System.currentTimeMillis();
            // Message times are kept in whole seconds, so for example 12,345 ms becomes 12.
            long millis = currTime / 1000;
            // Built as the current user's message, with content type 1 where buildGroupMsg uses 0,
            // then saved locally and posted to the friend handler's notify; no delivery request
            // goes to the server here.
            QdGroupMsg groupMsg = ExtraUtil.createGroupMsg(1100001, gid, AccountInfo.getInstance().newMsgUuid(), jsonPrivacyNicks.toString(), true, CurrentUserHolder.getCurUser().jid, 1, millis, 0, null);
            QdGroupMsgDAO.save(groupMsg);
            ProtocolHandlers.getInstance().friendHandler.sendNotify(groupMsg);
        }
    }

    /** Told when buildGroup is done: the new group's gid as text, or null when it failed. */
    public interface BuildGroupCallBack {
        void onBuildFinish(String groupJid);
    }

    /**
     * Creates a group of the users (the older screens' group builder) and opens its chat.
     */
    public void buildGroup(List<UserInfo> users, final BuildGroupCallBack callBack) {
        createGroup(users, new ResultCallback() {
            @Override
            public void onResp(final Object result) {
                // Both the activity start and the caller's callback are moved onto the UI thread,
                // since createGroup's callback may arrive on another thread.
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        android.content.Context context = QDApplication.getAppContext();
                        android.content.Intent intent = new android.content.Intent(context, com.lorvelix.chat.ui.GroupMessageActivity.class);
                        // The create callback's result is cast to Long, so it must be the new
                        // group's gid; any other type would throw here.
                        intent.putExtra("gid", (Long) result);
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity.
                        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        if (callBack != null) {
                            // The gid is turned into text for the caller, so for example 42L
                            // arrives as "42".
                            callBack.onBuildFinish(String.valueOf(result));
                        }
                    }
                });
            }

            @Override
            public void onError(Object error) {
                // Failure is also reported on the UI thread, with null in place of a gid.
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onBuildFinish(null);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The older input bar's send: the text (type 1001) built, saved and sent to the group gid.
     */
    public QdGroupMsg build(String text, long gid) {
        // The steps go build, save, send: saveMsg assigns the row id that deliverMsg and the
        // offline path then use.
        QdGroupMsg msg = buildGroupMsg(1001, text, null, gid);
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        // The mailbox title is the group name when the group is cached and null otherwise; the
        // plain text is the mailbox content.
        saveMsg(msg, group == null ? null : group.name, text);
        sendMsg(msg);
        return msg;
    }

    public void getGroupList(boolean checkGroupInfoRelation, boolean forceSync, ResultCallback callback) {
        GroupListReq req = new GroupListReq(checkGroupInfoRelation);
        // Both flags are passed to GroupListCallback unchanged; the request itself only carries
        // checkGroupInfoRelation.
        RequestSender.getInstance().send(req, new GroupListCallback(this, req.getSeriId(), checkGroupInfoRelation, forceSync, callback));
    }

    public void getGroup(long gid, final ResultCallback callback) {
        GroupGetReq req = new GroupGetReq(gid);
        RequestSender.getInstance().send(req, new GroupGetCallback(this, req.getSeriId(), gid, callback));
    }

    public void joinGroup(String icode, String inviter, long gid, final ResultCallback callback){
        GroupJoinReq req = new GroupJoinReq(icode, inviter, gid);
        // Offline, the request built above is never sent and the caller gets onError(-1);
        // addMembers reports the same case as -2.
        if(!NetworkState.getInstance().isNetworkAvailable()){
            if(callback != null)
                callback.onError(-1);
            return;
        }
        RequestSender.getInstance().send(req, new GroupJoinCallback(this, req.getSeriId(), callback));
    }

    /**
     * 添加群成员
     * @param gid        群id
     * @param members    成员
     * @param privacy    隐私标志
     */
    public void addMembers(long gid, List<String> members, JSONArray privacy, final ResultCallback callback){
        // Offline adds fail at once with -2 and send nothing.
        if(!NetworkState.getInstance().isNetworkAvailable()){
            if(callback != null)
                callback.onError(-2);
            return;
        }
        GroupAddMemberReq req = new GroupAddMemberReq(gid, members);
        // The privacy array and gid go only to the callback, not into the request.
        RequestSender.getInstance().send(req, new GroupAddMemberCallback(this, req.getSeriId(), callback, privacy, gid));
    }

    public void removeMember(long gid, String memberId, String memberNick, final ResultCallback callback) {
        // The delete request takes a list, so the single member is wrapped in a one-element list;
        // the callback also gets the id and nick.
        List<String> delList = new ArrayList<String>();
        delList.add(memberId);

        GroupDelMemberReq req = new GroupDelMemberReq(gid, delList);
        RequestSender.getInstance().send(req, new GroupDelMemberCallback(this, req.getSeriId(), callback, memberId, memberNick, gid));
    }

    public void quitGroup(long groupId, final ResultCallback callback) {
        GroupQuitReq req = new GroupQuitReq(groupId);
        // The callback receives the group id so it can act on that group once the server answers.
        RequestSender.getInstance().send(req, new GroupQuitCallback(this, req.getSeriId(), callback, groupId));
    }

    /**
     * Purely local: no request is sent, and the server never hears of this setting from this
     * method.
     */
    public void updateDisplayNick(long gid, boolean displayNick){
        int display = displayNick ? 1 : 0;

        // The cached GroupInfo is changed only when the group is cached; the database row is
        // updated either way.
        GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(gid, true);
        if(groupInfo != null) {
            groupInfo.display_nick = display;
        }

        GroupInfoDAO.updateDisplayNick(gid, displayNick);
    }

    public void updateGroupFlags(long gid, int flags, final ResultCallback callback){
        // Only the flags are set here; the two middle slots get -1 and the name slot null, and the
        // callback receives gid and flags.
        GroupUpdateReq req = new GroupUpdateReq(gid, null, -1, -1, flags);
        RequestSender.getInstance().send(req, new GroupUpdateCallback(this, req.getSeriId(), callback, gid, flags));
    }

    public void setGroupTop(long gid, boolean istop, final ResultCallback callback) {
        // Local state (chat settings, mailbox row and cached group) changes before the server
        // request and is not rolled back by this method if the request fails.
        ChatSettingDataDAO.updateTop(1, String.valueOf(gid), istop);
        MailBoxDAO.updateTop(String.valueOf(gid), 1, istop);
        GroupInfoCache.getInstance().getGroup(gid, true).top = istop ? 1 : 0;
        // Top is sent as 1 or 0, and -1 goes in the mute slot.
        GroupUpdateReq req = new GroupUpdateReq(gid, istop ? 1 : 0, -1);
        RequestSender.getInstance().send(req, new GroupUpdateCallback(this, req.getSeriId(), callback));
    }

    public void setGroupMute(long gid, int mode, final ResultCallback callback) {
        // Same order as setGroupTop: local tables and cache first, then the server request.
        ChatSettingDataDAO.updateMute(1, String.valueOf(gid), mode);
        MailBoxDAO.updateMute(String.valueOf(gid), 1, mode);
        GroupInfoCache.getInstance().getGroup(gid, true).mute = mode;
        // The mode is passed through as given, and -1 goes in the top slot.
        GroupUpdateReq req = new GroupUpdateReq(gid, -1, mode);
        RequestSender.getInstance().send(req, new GroupUpdateCallback(this, req.getSeriId(), callback));
    }

    public void updateGroupName(long gid, final String groupName, final ResultCallback callback) {
        // Only the request is sent here; the cache and database are not touched, and the gid and
        // new name are handed to GroupNameCallback.
        GroupUpdateReq req = new GroupUpdateReq(gid, groupName);
        RequestSender.getInstance().send(req, new GroupNameCallback(this, req.getSeriId(), callback, gid, groupName));
    }

    public void updateMemberNick(final long gid, final String nickname, String jid, final String oldNickname, final ResultCallback callback) {
        List<QdUserInfo> members = new ArrayList<QdUserInfo>();
        // The single entry always carries the current user's jid with the new nickname.
        QdUserInfo memberInfo = new QdUserInfo();
        memberInfo.jid = CurrentUserHolder.getCurUser().jid;
        memberInfo.nickname = nickname;
        members.add(memberInfo);

        GroupMemberUpdateReq req = new GroupMemberUpdateReq(gid, members);
        RequestSender.getInstance().send(req, new GroupMemberUpdateHandler(this, req.getSeriId(), callback));
    }

    //============================================for Activity send data============================

    /**
     * 创建QdGroupMsg
     * @param msgType
     * @param content
     * @param gid
     * @return
     */
    public QdGroupMsg buildGroupMsg(int msgType, String content, String reserve, long gid){
        // The group is looked up, loading it if needed, but the message is built only from the
        // arguments.
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);

        long currTime = System.currentTimeMillis();
        // Seconds, as in sendPrivacyNotice.
        long millis = currTime / 1000;
        // Marked as the current user's own message, with a fresh uuid, content type 0 and status
        // 0; it is neither saved nor sent here, so callers do both.
        QdGroupMsg groupMsg = ExtraUtil.createGroupMsg(msgType, gid, AccountInfo.getInstance().newMsgUuid(), content, true, CurrentUserHolder.getCurUser().jid, 0, millis, 0, reserve);
        return groupMsg;
    }

    /**
     * 对图片评论
     * @param rowid      评论图片的rowid
     * @param comment    评论的结构
     * @param callback   回调
     */
    public void updateGroupMsgComment(final long rowid, final ImageComment comment, final ResultCallback callback){
        // The stored message is found by row id; when none exists nothing happens and the callback
        // is never called.
        QdGroupMsg groupMsg = QdGroupMsgDAO.queryByRid(rowid);
        if(groupMsg != null){
            ImageContent imgContent = ImageContent.parse(groupMsg.content);
            // The new array holds only this one comment, so earlier comments are replaced; a null
            // comment sets comments to null.
            JSONArray commentAry = new JSONArray();
            if(comment != null) {
                commentAry.put(comment.toJson());
            }else{
                commentAry = null;
            }
            imgContent.comments = commentAry;
            // A new message of the same type and group is built (new uuid and time) rather than
            // the old row being edited, and it is saved as a new row.
            groupMsg = buildGroupMsg(groupMsg.msgtype, imgContent.toJson(), null, groupMsg.gid);
            SaveRet ret = QdGroupMsgDAO.save(groupMsg);
            // The row id must be set before deliverMsg, which uses it for the offline status and
            // the deliver handler.
            groupMsg.rowid = ret.rowid;

            deliverMsg(groupMsg, callback);
        }
    }

    /**
     * 图片 页面跳转过来 发广播用
     *  如果不需要保存图片 请调用该方法
     * @param outPic     outPic 是否是出界图片
     * @param mailType   0图片，1视频，2gif
     * @param msg        显示在邮箱的title
     * @param url        发送出去的图片/视频链接（本地保存的图片/视频路径）
     * @param gaussianCoverUrl 如果是出界图 而且模糊处理过 这个就是模糊处理之后 这个图片的地址
     *                          gaussianCoverUrl 其实就是 url的地址
     * @param gid        群id
     */
    public QdGroupMsg buildUgcMsg(final boolean outPic, final byte mailType, final String msg, final String url,
                                         final String gaussianCoverUrl, long gid){
        // Maps mailType to a message type: 0 to 1002, 1 to 1004, 2 to 1019; any other value stays
        // -1 and returns null below.
        int type = -1;
        if (mailType == 0) {
            type = 1002;
        } else if (mailType == 1) {
            type = 1004;
        } else if (mailType == 2) {
            type = 1019;
        }

        String boxContent = null;
        String qdContent = null;
        if (type == -1) {
            Logger.info(TAG, "msg type invalid.");
            return null;
        }

        String reserve = null;
        QdGroupMsg qdGroupMsg = null;

        if (mailType == 0) {
            // The thumbnail and the image path both come from gaussianCoverUrl, not url; if no
            // thumbnail can be made the method returns null and saves nothing.
            String thumbnail = AvatarLoader.createThumbnail(gaussianCoverUrl);
            if (thumbnail == null) {
                Logger.info(TAG, "generCommonUGCMsg thumbPath is null.");
                return null;
            }
            ImageContent imageContent = new ImageContent(thumbnail, gaussianCoverUrl, msg, null);
            // The privacy flag is the inverse of outPic: an out-of-bounds picture is not marked
            // private.
            MessageExtra messageExtra = new GroupMessageExtra(false, !outPic, false, null);
            boxContent = imageContent.toJson();
            qdContent = boxContent;
            reserve = messageExtra.toJson();
        } else if (mailType == 1) {
            // The video thumbnail is made from gaussianCoverUrl with 500 as the extra argument; no
            // thumbnail means null and nothing saved.
            String thumbnail = AvatarLoader.createVideoThumbnail(gaussianCoverUrl, 500);
            if (thumbnail == null) {
                Logger.info(TAG, "generCommonUGCMsg thumbPath is null.");
                return null;
            }
            VideoContent videoContent = new VideoContent(thumbnail, url, msg);
            // The duration is read from the video at url and cut to an int, and the same value
            // goes into the extra and the mailbox preview.
            int duration = (int) ImageUtils.getDuration(url);
            MessageExtra videoMsgExtra = new VideoMessageExtra(false, !outPic, duration);
            boxContent = videoContent.toJson();
            qdContent = boxContent;
            reserve = videoMsgExtra.toJson();
            // The message keeps the full video JSON, but the mailbox shows a duration preview
            // instead.
            boxContent = MailPreviewUtil.durationPreview(duration);
        } else if (mailType == 2) {
            GifCollectRequest gifCollectRequest = new GifCollectRequest();
            gifCollectRequest.id = -1;
            gifCollectRequest.type = 4;
            gifCollectRequest.text = msg;
            gifCollectRequest.setCollected(false);
            // Unlike the image and video branches, a null thumbnail here does not stop the
            // message; it is stored as is.
            gifCollectRequest.thumbPath = AvatarLoader.createThumbnail(gaussianCoverUrl);
            gifCollectRequest.url = url;
            boxContent = gifCollectRequest.toJson();
            qdContent = boxContent;
            // Gif messages carry an extra with both flags false.
            MessageExtra extra = new AutoDestroyUrlPrivacyExtra(false, false);
            reserve = extra.toJson();
        }
        // 构建群消息
        qdGroupMsg = buildGroupMsg(type, qdContent, reserve, gid);
        // 保存群消息
        saveMsg(qdGroupMsg, null, boxContent);

        // The message is only saved here; the caller must still send it.
        return qdGroupMsg;
    }

    /**
     * 限时阅后即焚消息
     * @param story
     * @param thumbnail
     * @param gid
     * @param receiptInbox
     * @return
     */
    public QdGroupMsg buildStoryMsg(StoryInfo story, String thumbnail, long gid, boolean receiptInbox) {
        QdGroupMsg qdGroupMsg;
        // A null story, or a thumbnail that cannot be made, returns null with nothing saved.
        if (story == null) {
            return null;
        }

        String thumbPath = AvatarLoader.createThumbnail(thumbnail);
        if (thumbPath == null) {
            return null;
        } else {
            String content = new StoryContent(story, thumbPath).toJson();
            // receiptInbox is carried in the extra that goes with the message.
            MessageExtra reserve = new SnapshotMessageExtra(false, receiptInbox);
            // Type 1031 is also the type that handleMessage routes to handleFileMsg on the
            // receiving side.
            qdGroupMsg = buildGroupMsg(1031, content, reserve.toJson(), gid);
            // The mailbox content is the story JSON itself; nothing is sent here.
            saveMsg(qdGroupMsg, null, qdGroupMsg.content);
        }
        return qdGroupMsg;
    }

    /**
     * 构建并保存阅后即焚的图片/视频/表情群消息
     * @param mType      0 图片 1视频 2表情
     * @param msg        保存到邮箱显示的内容
     * @param url        图片/视频路径 20款表情当前的url 地址也就是 大图url
     * @param gaussianCoverUrl 模糊封面地址 这是本地地址
     * @param gid        群id
     * @param isOutBox   是否是出界消息
     * @param duration   阅后即焚消息播放时长
     * @param isGaussian 是否有高斯模糊
     * @return
     */
    public QdGroupMsg buildMediaMsg(byte mType,final String msg, final String url, final String gaussianCoverUrl, final long gid,
                                           final boolean isOutBox, final long duration, final boolean isGaussian){
        int type = -1;
        String content = null;
        QdGroupMsg qdGroupMsg = null;
        String reserve = null;
        // Privacy starts as the inverse of isOutBox; the sticker branch forces it to false.
        boolean isPrivacy = !isOutBox;

        if (mType == 0) {
            type = 1023;
            // The thumbnail is not checked for null in any of the three branches, unlike
            // buildUgcMsg.
            String thumbPath = AvatarLoader.createThumbnail(gaussianCoverUrl);
            ImageContent c = new ImageContent(thumbPath, url, msg, null);
            content = c.toJson();
        } else if (mType == 1) {
            type = 1024;
            String thumbPath = AvatarLoader.createThumbnail(gaussianCoverUrl);
            VideoContent c = new VideoContent(thumbPath, url, msg);
            content = c.toJson();
        } else if (mType == 2) {
            // 1023, 1024 and 1029 are the same types that autoLoadMedia downloads on receipt and
            // whose keep time goes into the CacheCleaner entry.
            type = 1029;
            String thumbPath = AvatarLoader.createThumbnail(gaussianCoverUrl);
            isPrivacy = false;
            GifCollectRequest gifCollectRequest = new GifCollectRequest();
            gifCollectRequest.id = -1;
            gifCollectRequest.type = 4;
            gifCollectRequest.text = msg;
            gifCollectRequest.setCollected(false);
            gifCollectRequest.thumbPath = thumbPath;
            gifCollectRequest.url = url;
            content = gifCollectRequest.toJson();
        }
        // Any mType other than 0, 1 or 2 returns null and saves nothing.
        if (type == -1) {
            Logger.info(TAG, "msg type invalid.");
            return null;
        } else {
            // The play time is cut from long to int, so a duration of 10 is stored as a keep time
            // of 10.
            MessageExtra messageExtra = new KeepTimeMessageExtra(false, (int) duration, isPrivacy, isGaussian);
            reserve = messageExtra.toJson();
            qdGroupMsg = buildGroupMsg(type, content, reserve, gid);
            // Saved only; the caller must send the message.
            saveMsg(qdGroupMsg, null, qdGroupMsg.content);
        }

        return qdGroupMsg;
    }

    /**
     * A picture message to the group gid (the filter screen's direct send), stored and its picture
     * uploaded; sendMsg sends it. stat is the group's state as the screen saw it.
     */
    public QdGroupMsg createImageMsg(String name, String path, String[] to, long gid, int stat, boolean readDestroy, JSONArray comments) {
        // No thumbnail means null is returned before anything is stored or uploaded.
        String thumbPath = AvatarLoader.createThumbnail(path);
        if (thumbPath == null) {
            Logger.debug(TAG, "createImageMsg no thumbnail for " + path);
            return null;
        }
        String content = new ImageContent(thumbPath, path, name, comments).toJson();
        // The privacy flag is the inverse of readDestroy.
        String reserve = new GroupMessageExtra(false, !readDestroy, false, null).toJson();
        QdGroupMsg groupMsg = buildGroupMsg(1002, content, reserve, gid);
        saveMsg(groupMsg, null, groupMsg.content);
        // Saving happens first so the message has a row id; then the picture upload starts, but
        // the message request itself is left to sendMsg.
        deliverImgMsg(groupMsg);
        return groupMsg;
    }

    public void deliverImgMsg(QdGroupMsg groupMsg){
        // A null message or empty content is only logged; nothing is uploaded.
        if(groupMsg != null && !TextUtils.isEmpty(groupMsg.content)){
            ImageContent content = ImageContent.parse(groupMsg.content);
            // The upload needs the local image file; when it is gone only a log line is written.
            if (!new File(content.imgPath).exists()) {
                Logger.debug(TAG, "deliverImgMsg file:" + content.imgPath + " not found ");
            } else {
                // The upload is tagged "message" and aimed at the group, whose gid is the only
                // entry of the target array.
                ImageUrlBuilder.getInstance().uploadImage(content.thumbPath, content.imgPath, "message", null, new String[]{String.valueOf(groupMsg.gid)});
            }
        }else{
            Logger.debug(TAG, "msg content invalid.");
        }
    }

    public void deliverAudioMsg(QdGroupMsg groupMsg){
        if(groupMsg != null && !TextUtils.isEmpty(groupMsg.content)){
            // The content is parsed as a video and the video file, not an audio file, is what is
            // checked and uploaded.
            VideoContent content = VideoContent.parse(groupMsg.content);
            if (!new File(content.videoPath).exists()) {
                Logger.debug(TAG, "deliverImgMsg file:" + content.videoPath + " not found ");
            } else {
                ImageUrlBuilder.getInstance().uploadVideo(content.thumbPath, content.videoPath, "message", null, new String[]{String.valueOf(groupMsg.gid)});
            }
        }else{
            Logger.debug(TAG, "msg content invalid.");
        }
    }

    public long saveMsg(QdGroupMsg groupMsg, String title, String content){
        // The message row is saved first so its row id is known; the mailbox entry is then built
        // from that message, including its stat, with an unread count of 0.
        SaveRet ret = QdGroupMsgDAO.save(groupMsg);
        groupMsg.rowid = ret.rowid;
        MailBox mailBox = ExtraUtil.createMailBox(groupMsg, title, content, null, groupMsg.stat);
        MailBoxDAO.saveOrUpdate(mailBox, 0);
        return groupMsg.rowid;
    }

    public void sendMsg(QdGroupMsg groupMsg) {
        // Same as deliverMsg with no callback, so the caller never learns of the result.
        deliverMsg(groupMsg, null);
    }

    public void deliverMsg(final QdGroupMsg groupMsg, final ResultCallback callback) {

        // With no network the message is marked offline and nothing is sent; see saveOfflineMsg.
        if(saveOfflineMsg(groupMsg.rowid, groupMsg.gid)) return;

        // The content is parsed by message type; if that fails only a log line is written and the
        // callback is never called.
        MsgContent c = ContentParser.parse(groupMsg.msgtype, groupMsg.content);
        if(c == null){
            Logger.info(TAG, "deliverMsg MsgContent null error");
        }else{
            // The parsed content's bytes become the request body.
            sendDeliverReq(c.toBytes(), groupMsg, callback);
        }
    }

    private void sendDeliverReq(final byte[] fileKey, final QdGroupMsg groupMsg, final ResultCallback callback){
        // The request carries the group state and the reserve extra; the handler gets the row id
        // and message so it can update that row when the server replies.
        GroupDeliverMsgReq req = new GroupDeliverMsgReq(groupMsg.gid, groupMsg.msgtype, fileKey, groupMsg.gstat, groupMsg.reserve);
        RequestSender.getInstance().send(req, new GroupMsgDeliverHandler(this, req.getSeriId(), groupMsg.rowid, groupMsg, callback));
    }

    /**
     * Builds the same status shape as saveOfflineMsg: mail_type 1 (groups use 1 in the mailbox and
     * setting calls here), the gid as mail_id, the row id as msgid and the given status.
     */
    JSONObject buildMailStatusJson(long gid, long rowid, int status){
        JSONObject data = new JSONObject();
        try {
            data.put("mail_type", 1);
            data.put("mail_id", gid);
            data.put("msgid", rowid);
            data.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    //============================================server handle methods============================

    public void syncGroupMessages(List<GroupInfo> groups){
        if(groups != null){
            int size = groups.size();
            for(int i = 0; i < size; i ++){
                GroupInfo group = groups.get(i);
                // The read id kept locally for each group is compared with the server's last
                // message id, and a fetch starts only when the server is ahead: last 120 and local
                // 100 fetch from 100, while equal ids fetch nothing.
                long localReadId = ConfigDataDAO.queryGroupReadId(group.gid);
                if(group.last_message_id > localReadId){
                    Logger.info(TAG, ">> get group msg.. group server msg id:" + group.last_message_id + ", local msg id:" + localReadId);
                    fetchServiceMessages(group.gid, localReadId, 0, null);
                }
            }
        }
    }


    /**
     * Keyed by gid as text; holds true while a first-page fetch for that group is running, and is
     * cleared by handleMessagesBatch or clearPending.
     */
    HashMap<String, Boolean> syncingGids = new HashMap<>();
    /** Asks for the buddies' statuses. */
    public void request(NetCallback<StatusResult, String> callback) {
        new FriendStatusRequest().getStatus(callback);
    }

    public void clearPending() {
        // Drops every guard at once, so any group's next first-page fetch goes ahead.
        syncingGids.clear();
    }

    public void fetchServiceMessages(final long gid, final long msgId, final int offset, final ResultCallback callback) {
        // A positive offset marks a follow-up page; such pages bypass the in-flight guard and do
        // not set it.
        boolean isMore = false;
        if(offset > 0)
            isMore = true;
        if (!isMore) {
            // A second first-page fetch for the same group is dropped while one is still running,
            // so the same range is not requested twice.
            Boolean syncing = syncingGids.get(String.valueOf(gid));
            if (syncing != null && syncing) {
                Logger.info("WLTest", "gid:" + gid + ", msgid:" + msgId + ", offset:" + offset + " do nothing.");
                return;
            }
            syncingGids.put(String.valueOf(gid), true);
        }
        List<qd_service_envelope> datas = new ArrayList<>();
        qd_service_envelope.Builder envelopeBuilder = new qd_service_envelope.Builder();
        // One envelope per request: the group id as text, the starting message id and, only when
        // positive, the offset.
        envelopeBuilder.refer_to(String.valueOf(gid));
        envelopeBuilder.message_id(msgId);
        if (offset > 0) {
            envelopeBuilder.message_offset(offset);
        }
        datas.add(envelopeBuilder.build());
        requestServiceMessages(gid, datas, isMore, callback);
    }

    private void requestServiceMessages(final long gid, final List<qd_service_envelope> datas, final boolean isMore, final ResultCallback callback) {
        GetServiceMessagesReq req = new GetServiceMessagesReq(datas);
        SilentLog.logMessage("get_service_msgs_req seriid: " + req.getSeriId());
        // ServiceMessagesCallback gets isMore and the gid so the reply can be handled as either a
        // first page or a follow-up page for this group.
        RequestSender.getInstance().send(req, new ServiceMessagesCallback(this, req.getSeriId(), isMore, gid, callback));
    }

    public void fetchHistoryAsync(long gid, int msgId, int count, ResultCallback callback) {
        // The load is handed to LoadGroupMsgTask, which is started here with this engine and the
        // caller's callback.
        new LoadGroupMsgTask(this, gid, msgId, count, callback).start();
    }


    void handleMessages(final long gid, List<qd_service_message> messages, long groupReadMgsId){
        if(messages != null){
            int size = messages.size();
            for(int i = 0; i < size; i ++){
                // The history path: every message is handled with lastItem false, unread 0 and
                // isHistory true, so no mailbox entry or unread count changes and stored rows are
                // updated instead of inserted.
                handleMessage(gid, messages.get(i), false, 0, true, groupReadMgsId);
            }
        }
    }

    void handleMessagesBatch(final long gid, final int unread, List<qd_service_message> messages, long notifyMsgId, long groupReadMgsId) {
        int msgGetSize = 0;
        long msgGetIdStart = 0;
        if (messages != null && messages.size() > 0) {
            msgGetSize = messages.size();
            // The first message's id marks where this batch starts, and the gap fill below works
            // back from it.
            msgGetIdStart = messages.get(0).message_id;
        }
        // When the server reports unread messages before the first fetched id, placeholder rows
        // fill the gap: start 50 and unread 3 give ids 47, 48 and 49, each saved as type 1001 with
        // content "invalid", sender "0", content type -1 and time 0.
        if(unread > 0 && msgGetIdStart > 0) {
            Logger.info(TAG, "execute insert invalid msg. msgGetIdStart:" + msgGetIdStart + ",unread:" + unread);
            long minIndex = msgGetIdStart - unread;
            // A gap that would begin below id 0 is only logged and nothing is inserted.
            if(minIndex >= 0)
                for (int i = 0; i < unread; i++) {
                    QdGroupMsg msg = ExtraUtil.createGroupMsg(1001,
                            gid, String.valueOf(i + minIndex), "invalid", false, "0", -1, 0, 0, null);
                    QdGroupMsgDAO.save(msg);
                }
            else
                Logger.info(TAG, "start < 0 so is error...");
        }

        // An empty batch stores notifyMsgId as the group's read id and releases the guard, and no
        // further fetch follows.
        if(messages == null || msgGetSize == 0){
            ConfigDataDAO.saveOrUpdate(gid, notifyMsgId);
            syncingGids.remove(String.valueOf(gid));
        }else{
            boolean needQueryService = false;
            String mine = CurrentUserHolder.getCurUser().jid;

            if(messages != null && msgGetSize > 0){
                // The running unread count starts at unread plus batch size and drops by one for
                // each own message and each already stored message, so every message is handled
                // with the count at its own place: unread 2 with 5 messages gives 7, and if the
                // second message is one's own it is handled with 6.
                int unreadCount = unread + msgGetSize;
                // lastItem marks the last message not of type 1028, so a trailing 1028 message
                // never becomes the mailbox preview; if every message is 1028 the index is -1 and
                // no message updates the mailbox.
                int lastIndex = findLastIndex(messages);

                for(int i = 0; i < msgGetSize; i ++){
                    qd_service_message serviceMsg = messages.get(i);
                    boolean isMine = false;
                    if(serviceMsg.sender_jid != null)
                        isMine = serviceMsg.sender_jid.equals(mine);
                    if(isMine)
                        unreadCount = unreadCount -1;
                    int status = handleMessage(gid, serviceMsg, lastIndex == i, unreadCount, false, groupReadMgsId);
                    if (status == 1) {
                        needQueryService = true;
                    } else if (status < 0) {
                        unreadCount = unreadCount - 1;
                    }
                    // After the last message its id becomes the read id, the guard is released and
                    // the next page is fetched from that id; the guard must go first or the new
                    // fetch would be dropped. Paging stops when an empty batch comes back.
                    if (i == msgGetSize - 1) {
                        ConfigDataDAO.saveOrUpdate(gid, ProtocolNumbers.unbox(serviceMsg.message_id));
                        Logger.info("WLTest", "gid:" + gid + " handle finished.");
                        syncingGids.remove(String.valueOf(gid));
                        fetchServiceMessages(gid, ProtocolNumbers.unbox(serviceMsg.message_id), 0, null);
                    }
                }
            }

            // One group refresh after the loop, however many messages asked for it.
            if(needQueryService)
                getGroup(gid, null);
        }
    }

    private int findLastIndex(List<qd_service_message> messages){
        if(messages != null && messages.size() > 0){
            // Scans from the end, so the first match is the last message of any type but 1028.
            for(int i = messages.size() -1; i >= 0; i --){
                qd_service_message sm = messages.get(i);
                if(sm.message_type.intValue() != 1028){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 处理单条群消息
     * @return 1 需要重新获取群信息，0 已处理，-1 消息已存在
     */
    private int handleMessage(long gid, qd_service_message serviceMsg, boolean lastItem,
                              final int unread, boolean isHistory, long groupReadMgsId) {
        // A message counts as received when its sender differs from the current user, and that
        // direction is part of the stored-message lookup along with gid and server id.
        boolean isReceive = !CurrentUserHolder.getCurUser().jid.equals(serviceMsg.sender_jid);
        String msgId = String.valueOf(serviceMsg.message_id);
        QdGroupMsg saveMsg = QdGroupMsgDAO.queryByMsgId(gid, msgId, isReceive ? 1 : 0);
        // Only new messages, or stored ones with stat -1, are handled; any other stored match
        // returns -1 so the batch can lower its unread count.
        if (saveMsg == null || saveMsg.stat == -1) {
            boolean needQueryService = false;
            // Types 1004, 1009, 1010, 1011, 1014 and 1015 are accepted with nothing saved, 1008
            // and 1013 only ask for a group refresh, and types with no case go to
            // handleDefaultMsg.
            switch(serviceMsg.message_type){
                case 1001:
                case 1016:
                case 1017:
                case 1018:
                case 1020:
                    handleTextMsg(gid, serviceMsg, isHistory, lastItem, unread);
                    break;
                case 1002:
                    handleImageMsg(gid, serviceMsg, isHistory, lastItem, unread);
                    break;
                case 1003:
                    handleVoiceMsg(gid, serviceMsg, isHistory, lastItem, unread);
                    break;
                case 1004:
                    break;
                case 1005:
                    handleVideoMsg(gid, serviceMsg, isHistory, lastItem, unread);
                    break;
                case 1006:
                case 1007:
                case 1021:
                    needQueryService = true;
                    handleNoticeMsg(gid, serviceMsg, isHistory);
                    break;
                case 1008:
                case 1013:
                    needQueryService = true;
                    break;
                case 1009:
                case 1010:
                case 1011:
                case 1014:
                case 1015:
                    break;
                case 1012:
                    needQueryService = true;
                    handleGroupNameMsg(gid, serviceMsg, isHistory);
                    break;
                case 1019:
                    handleStickerMsg(gid, serviceMsg, isHistory, lastItem, unread);
                    break;
                case 1022:
                    // 1022 saves nothing; it reloads the group list, with NotifyGroupCallback told
                    // which gid started it.
                    getInstance().getGroupList(false, false, new NotifyGroupCallback(this, gid));
                    break;
                case 1023:
                case 1024:
                case 1029:
                    handleMediaMsg(gid, serviceMsg, isHistory, lastItem, unread);
                    break;
                case 1028:
                    handleChatBgMsg(gid, serviceMsg, isHistory);
                    break;
                case 1031:
                    handleFileMsg(gid, serviceMsg, isHistory, lastItem, unread);
                    break;
                default:
                    handleDefaultMsg(gid, serviceMsg, isHistory, lastItem, unread);
                    break;
            }
            // 1 makes the batch refresh the group once; 0 means handled.
            return needQueryService ? 1 : 0;
        }

        return -1;
    }

    private void handleTextMsg(long gid, qd_service_message serviceMsg, boolean isHistory, boolean lastItem, int unread) {
        // The body is decoded as text and saved with content type 4 through the mailbox path, so
        // the last item updates the mailbox and unread count.
        saveAndNotifyMail(gid, null, isHistory, serviceMsg, ProtocolCodec.toText(serviceMsg.message_body), 4, lastItem, unread);
    }

    private void handleNoticeMsg(long gid, qd_service_message serviceMsg, boolean isHistory){
        // Notices use the path without a mailbox entry, so they neither change the preview nor
        // count as unread.
        saveAndNotify(gid, null, isHistory, serviceMsg, ProtocolCodec.toText(serviceMsg.message_body), 4);
    }

    private void handleDefaultMsg(long gid, qd_service_message serviceMsg, boolean isHistory, boolean lastItem, int unread) {
        // The extra decoded as text decides whether the message is skipped entirely.
        String content = ProtocolCodec.toText(serviceMsg.message_extra);
        if (ExtraUtil.shouldIgnore(content))
            return;
        String sJid = ProtocolNumbers.unbox(serviceMsg.sender_jid);
        boolean isMy = CurrentUserHolder.getCurUser().jid.equals(sJid);
        String msg_uuid = String.valueOf(ProtocolNumbers.unbox(serviceMsg.message_id));
        long msg_id = ProtocolNumbers.unbox(serviceMsg.message_time);
        int status = ProtocolNumbers.unbox(serviceMsg.message_state);
        // Stored as type 0 with empty content and the extra as reserve, so the mailbox title comes
        // from groupMsgPreview reading that message.
        QdGroupMsg groupMsg = ExtraUtil.createGroupMsg(0, gid, msg_uuid, "", isMy, sJid,
                4, msg_id, status, ProtocolCodec.toText(serviceMsg.message_extra));
        // History rows are updated in place, with no mailbox entry or notify.
        if (isHistory) {
            QdGroupMsgDAO.updateHistory(groupMsg);
        } else {
            SaveRet ret = QdGroupMsgDAO.save(groupMsg);
            groupMsg.rowid = ret.rowid;

            // Only the batch's last item, and only when its row is new, writes the mailbox entry
            // and posts a cache entry with the running unread count.
            if (lastItem) {
                String senderNick = GroupInfo.queryNick(gid, groupMsg.jid);
                String title = MailPreviewUtil.groupMsgPreview(groupMsg);
                MailBox mailBox = ExtraUtil.buildMailBox(String.valueOf(gid), 1, null, groupMsg._time, title, ret.rowid, 0, groupMsg.jid, senderNick, 4, groupMsg.msg_uuid);
                if (ret.isNew) {
                    Logger.info("NewMsg", ">>>>>> unread :" + unread);
                    MailBoxDAO.saveOrUpdate(mailBox, unread);
                    CacheCleaner.CacheEntry itemData = new CacheCleaner.CacheEntry();
                    itemData.isGroup = true;
                    itemData.mailId = String.valueOf(gid);
                    itemData.senderJid = groupMsg.jid;
                    itemData.senderName = senderNick;
                    itemData.msgType = 0;
                    itemData.content = "";
                    itemData.unreadCount = unread;
                    CacheCleaner.getInstance().post(itemData);
                }
            }

            // Unlike saveAndNotify, the row is stored whatever its direction, and only a new row
            // triggers the notify.
            if (ret.isNew) {
                ProtocolHandlers.getInstance().friendHandler.sendNotify(groupMsg);
            }
        }
    }

    private void handleGroupNameMsg(long gid, qd_service_message serviceMsg, boolean isHistory) {
        // The body is JSON holding group_name; the cached group, when present, takes the new name
        // and the settings handler is told, but the stored group row is not changed here.
        String content = ProtocolCodec.toText(serviceMsg.message_body);
        try {
            JSONObject jsonObject =  new JSONObject(content);
            String newName = jsonObject.optString("group_name");
            GroupInfo info = GroupInfoCache.getInstance().getGroup(gid,true);
            if (info != null){
                info.name = newName;
                ProtocolHandlers.getInstance().settingHandler.sendNotify(info);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and the message is still saved below.
            e.printStackTrace();
        }
        saveAndNotify(gid, null, isHistory, serviceMsg, content, 4);
    }

    private String buildMsgKey(long gid, qd_service_message serviceMsg){
        // A per-message file key: gid 7, message 42, sender "a" and time 99 give
        // "group_7_42_a_99", so each message's media gets its own name.
        return "group_" + gid + "_" + serviceMsg.message_id + "_" + serviceMsg.sender_jid + "_" + serviceMsg.message_time;
    }

    /**
     * 保存并通知图片
     * @param gid
     * @param serviceMsg
     * @param isHistory
     * @param lastItem
     */
    private void handleImageMsg(long gid, qd_service_message serviceMsg, boolean isHistory, boolean lastItem, int unread) {
        // The body bytes are written out under the message key, and the returned text becomes the
        // content; a null result drops the message unsaved.
        String msgContent = AudioFileSaver.saveImage(serviceMsg.message_body.toByteArray(), buildMsgKey(gid, serviceMsg));
        if (msgContent != null)
            saveAndNotifyMail(gid, null, isHistory, serviceMsg, msgContent, 3, lastItem, unread);
    }

    /**
     * 保存并通知音频
     * @param gid
     * @param serviceMsg
     * @param isHistory
     * @param lastItem
     */
    private void handleVoiceMsg(long gid, qd_service_message serviceMsg, boolean isHistory, boolean lastItem, int unread) {
        // Same as the image path, with the audio saver and content type 3.
        String msgContent = AudioFileSaver.saveAudio(serviceMsg.message_body.toByteArray(), buildMsgKey(gid, serviceMsg));
        if (msgContent != null)
            saveAndNotifyMail(gid, null, isHistory, serviceMsg, msgContent, 3, lastItem, unread);
    }

    /**
     * 保存并通知视频
     * @param gid
     * @param serviceMsg
     * @param isHistory
     * @param lastItem
     * @param unread
     */
    private void handleVideoMsg(long gid, qd_service_message serviceMsg, boolean isHistory, boolean lastItem, int unread) {
        // Same as the image path, with the video saver.
        String msgContent = AudioFileSaver.saveVideo(serviceMsg.message_body.toByteArray(), buildMsgKey(gid, serviceMsg));
        if (msgContent != null)
            saveAndNotifyMail(gid, null, isHistory, serviceMsg, msgContent, 3, lastItem, unread);
    }

    /**
     * 保存并通知 story 消息
     * @param gid
     * @param serviceMsg
     * @param isHistory
     * @param lastItem
     * @param unread
     */
    private void handleFileMsg(long gid, qd_service_message serviceMsg, boolean isHistory, boolean lastItem, int unread)
    {
        // Handles type 1031, the type buildStoryMsg sends, by writing the body through the story
        // saver.
        String msgContent = AudioFileSaver.saveStory(serviceMsg.message_body.toByteArray(), buildMsgKey(gid, serviceMsg));
        if (msgContent != null)
            saveAndNotifyMail(gid, null, isHistory, serviceMsg, msgContent, 3, lastItem, unread);
    }

    private void handleMediaMsg(long gid, qd_service_message serviceMsg, boolean isHistory, boolean lastItem, int unread) {
        // The last argument is true only for type 1029, so the saver can treat that type apart
        // from 1023 and 1024.
        String msgContent = AudioFileSaver.saveMedia(serviceMsg.message_body.toByteArray(), buildMsgKey(gid, serviceMsg), serviceMsg.message_type.intValue() == 1029);
        if (msgContent != null)
            saveAndNotifyMail(gid, null, isHistory, serviceMsg, msgContent, 3, lastItem, unread);
    }

    private void handleStickerMsg(long gid, qd_service_message serviceMsg, boolean isHistory, boolean lastItem, int unread)
    {
        // Stickers (1019) follow the same save-then-mailbox path with content type 3.
        String msgContent = AudioFileSaver.saveSticker(serviceMsg.message_body.toByteArray(), buildMsgKey(gid, serviceMsg));
        if (msgContent != null)
            saveAndNotifyMail(gid, null, isHistory, serviceMsg, msgContent, 3, lastItem, unread);
    }

    private void handleChatBgMsg(long gid, qd_service_message serviceMsg, boolean isHistory) {
        String content = ProtocolCodec.toText(serviceMsg.message_body);
        // Content that does not parse as JSON is dropped with nothing saved.
        JSONObject contentJson =  JsonUtil.parse(content);

        if (contentJson != null) {
            SaveRet saveRet;
            Logger.info("WLTest", "GroupEngine hanleBg:" + contentJson.toString());
            // Without a "userinfo" object nothing is saved or notified.
            JSONObject chatBgJson = contentJson.optJSONObject("userinfo");

            if (chatBgJson != null) {
                String bgOwner = chatBgJson.optString("jid");
                ChatBg chatBg = new ChatBg();
                chatBg.chat_type = 1;
                chatBg.chat_id = String.valueOf(gid);
                // The background is stored only when the payload has a "bg" key and the message is
                // not history; its owner is the payload's jid.
                if (chatBgJson.has("bg")) {
                    chatBg.chat_bg = chatBgJson.optString("bg");
                    chatBg.bg_owner = bgOwner;
                    if (!isHistory)
                        ChatBgDAO.saveOrUpdate(chatBg);
                }
                // The sender becomes the payload's jid rather than the envelope sender.
                saveRet = saveAndNotify(gid, bgOwner, isHistory, serviceMsg,
                        content, 4);

                // Only a newly saved row notifies the push handler, even when the ChatBg has no
                // background set.
                if (saveRet != null && saveRet.isNew) {
                    ProtocolHandlers.getInstance().pushHandler.sendNotify(chatBg);
                }
            }
        }
    }

    private QdGroupMsg toGroupMsg(long gid, String senderJid, qd_service_message serviceMsg,
                                  String content, int contentType){
        String sJid = senderJid;
        // A given senderJid overrides the envelope's sender, as the chat background path does.
        if (senderJid == null)
            sJid = ProtocolNumbers.unbox(serviceMsg.sender_jid);
        boolean isMy = CurrentUserHolder.getCurUser().jid.equals(sJid);
        String msg_uuid = String.valueOf(ProtocolNumbers.unbox(serviceMsg.message_id));
        // The server's message time is what fills the message's time field.
        long msg_id = ProtocolNumbers.unbox(serviceMsg.message_time);
        int status = ProtocolNumbers.unbox(serviceMsg.message_state);
        int type = ProtocolNumbers.unbox(serviceMsg.message_type);

        QdGroupMsg groupMsg = ExtraUtil.createGroupMsg(type, gid,msg_uuid, content, isMy, sJid,
                contentType, msg_id, status, ProtocolCodec.toText(serviceMsg.message_extra));
        // Type 1028 rows also carry the server message id in msgid.
        if(serviceMsg.message_type.intValue() == 1028)
            groupMsg.msgid = String.valueOf(ProtocolNumbers.unbox(serviceMsg.message_id));
        return groupMsg;
    }

    private SaveRet saveAndNotify(long gid, String sender, boolean isHistory,
                                   qd_service_message serviceMsg, String content,
                                   int contentType) {
        QdGroupMsg groupMsg = toGroupMsg(gid, sender, serviceMsg, content, contentType);
        int messageType = groupMsg.msgtype;
        // Picture messages (1002) take their group_id from the reserve extra.
        if (messageType == 1002)
            groupMsg.group_id = new GroupMessageExtra(groupMsg.reserve).groupId;

        SaveRet ret = null;
        // History updates the stored row and returns null, since no save result exists.
        if (isHistory) {
            QdGroupMsgDAO.updateHistory(groupMsg);
        } else {
            // Outside history, a row is saved only when direct is 1 or the type is one of those
            // listed; any other message is skipped and null is returned.
            if (groupMsg.direct == 1
                    || messageType == 9
                    || messageType == 7
                    || messageType == 1021
                    || messageType == 1028
                    ) {
                ret = QdGroupMsgDAO.save(groupMsg);
                groupMsg.rowid = ret.rowid;

                // Only a row that was not there before notifies the friend handler, so re-fetched
                // messages do not notify twice.
                if (ret.isNew)
                    ProtocolHandlers.getInstance().friendHandler.sendNotify(groupMsg);
            }
        }
        return ret;
    }

    /**
     * 保存并通知消息
     * @param gid
     * @param senderJid
     * @param isHistory
     * @param serviceMsg
     * @param content
     * @param contentType
     */
    private SaveRet saveAndNotifyMail(long gid, String senderJid, boolean isHistory,
                                      qd_service_message serviceMsg, String content,
                                      int contentType, boolean lastItem, int unread) {
        QdGroupMsg groupMsg = toGroupMsg(gid, senderJid, serviceMsg, content, contentType);
        int messageType = groupMsg.msgtype;
        if (messageType == 1002)
            groupMsg.group_id = new GroupMessageExtra(groupMsg.reserve).groupId;

        SaveRet ret = null;
        if (isHistory) {
            QdGroupMsgDAO.updateHistory(groupMsg);
        } else {
            // Same rule as saveAndNotify, with 1009, 1010 and 1011 added to the types saved
            // whatever the direction.
            if (groupMsg.direct == 1
                    || messageType == 1010
                    || messageType == 9
                    || messageType == 7
                    || messageType == 1011
                    || messageType == 1009
                    || messageType == 1021
                    || messageType == 1028
                    ) {
                ret = QdGroupMsgDAO.save(groupMsg);
                groupMsg.rowid = ret.rowid;

                // Only the batch's last item updates the mailbox, and only if its row is new, so a
                // batch gives one mailbox write carrying the final unread count.
                if (lastItem) {
                    String senderNick = GroupInfo.queryNick(gid, groupMsg.jid);
                    String title = MailPreviewUtil.groupMsgPreview(groupMsg);
                    MailBox mailBox = ExtraUtil.buildMailBox(String.valueOf(gid), 1,null, groupMsg._time, title, ret.rowid, groupMsg.msgtype, groupMsg.jid, senderNick, contentType, groupMsg.msg_uuid);
                    if (ret.isNew) {
                        MailBoxDAO.saveOrUpdate(mailBox, unread);
                        CacheCleaner.CacheEntry itemData = new CacheCleaner.CacheEntry();
                        itemData.isGroup = true;
                        itemData.mailId = String.valueOf(gid);
                        itemData.senderJid = groupMsg.jid;
                        itemData.senderName = senderNick;
                        itemData.msgType = serviceMsg.message_type;
                        itemData.content = content;
                        itemData.unreadCount = unread;
                        // Keep time is read from the reserve extra for 1023, 1024 and 1029 only;
                        // any other type posts 0.
                        itemData.keepTime = (groupMsg.msgtype == 1029
                                || groupMsg.msgtype == 1023
                                || groupMsg.msgtype == 1024) ?
                                new KeepTimeMessageExtra(groupMsg.reserve).keepTime : 0;
                        CacheCleaner.getInstance().post(itemData);
                    }
                }

                // Each new row notifies and may start downloads; both loaders check type and
                // setting themselves.
                if (ret.isNew) {
                    ProtocolHandlers.getInstance().friendHandler.sendNotify(groupMsg);
                    autoLoadMedia(groupMsg);
                    autoLoadImage(groupMsg);
                }
            }
        }
        return ret;
    }

    private void autoLoadMedia(QdGroupMsg groupMsg) {
        // Only messages with direct 1 and of types 1023, 1024 or 1029 start a download here.
        if (groupMsg.direct == 1
                && (groupMsg.msgtype == 1023
                || groupMsg.msgtype == 1024
                || groupMsg.msgtype == 1029)) {
            JSONObject contentJson = JsonUtil.parse(groupMsg.content);
            // Downloads start only while the "auto_load" setting is on, and an unset value counts
            // as on.
            if (PreferenceManager.getInstance().getBoolean("auto_load", true)) {
                KeepTimeMessageExtra messageExtra = new KeepTimeMessageExtra(groupMsg.reserve);
                boolean isPrivacy = messageExtra.urlPrivacy;
                // 1029 is never downloaded as private, whatever the extra says, matching
                // buildMediaMsg.
                if (groupMsg.msgtype == 1029)
                    isPrivacy = false;
                // The download is keyed by the group id as text, the message uuid and row id, and
                // uses the url from the content JSON.
                StoryShareTask.getInstance().startDownload(1,
                        String.valueOf(groupMsg.gid),
                        groupMsg.msg_uuid,
                        groupMsg.rowid,
                        contentJson.optString("url"),
                        isPrivacy, null);
            }
        }
    }

    private void autoLoadImage(QdGroupMsg groupMsg)
    {
        // Only type 1004 with "auto_load" on starts a download of the content's url, tagged
        // "message".
        if (groupMsg.msgtype == 1004 && PreferenceManager.getInstance().getBoolean("auto_load", true))
        {
            JSONObject contentJson = JsonUtil.parse(groupMsg.content);
            VideoDownloadManager.getInstance().downloadVideo(contentJson.optString("url"), "message", true);
        }
    }

    public GroupMember parseGroupMember(JSONObject member) {
        GroupMember gm = new GroupMember();
        // Missing keys give empty strings, the org.json optString default, and a missing
        // common_contact gives 0.
        gm.jid = member.optString("jid");
        gm.nick = member.optString("self_nickname");
        gm.avatar = member.optString("avatar");
        gm.alias = member.optString("nickname");
        gm.relaNum = member.optInt("common_contact");
        // The current user always counts as a buddy; anyone else is looked up in the cache, and a
        // cached display nick replaces the server's self_nickname.
        if (CurrentUserHolder.getCurUser().jid.equals(gm.jid)) {
            gm.isBuddy = true;
        } else {
            UserInfo user = UserInfoCache.getInstance().getUserInfo(gm.jid, true);
            if (user != null) {
                gm.isBuddy = user.is_buddy == 1;
                gm.nick = user.getDispalyNick();
            } else {
                gm.isBuddy = false;
            }
        }
        return gm;
    }

    static public String getAvatarOf(JSONObject member) {
        // A null member gives null; otherwise the member's jid and avatar go through getAvatarUrl.
        if (member == null)
            return null;
        String jid = member.optString("jid");
        String avatar = member.optString("avatar");
        return getAvatarUrl(jid, avatar);
    }

    static public String getAvatar(String jid, JSONArray members) {
        // The avatar found in the members array is only a fallback for getAvatarUrl.
        String avatar = GroupInfo.getAvatar(jid, members);
        return getAvatarUrl(jid, avatar);
    }

    static public String getAvatarUrl(String jid, String avatar) {
        // A null jid gives null; the current user's own avatar comes from the user holder, anyone
        // else's from the cache, and the given avatar is returned only when the cache has no
        // entry.
        if (jid == null)
            return null;
        if (CurrentUserHolder.getCurUser() != null && CurrentUserHolder.getCurUser().jid.equals(jid)) {
            avatar = CurrentUserHolder.getCurUserInfo().avatar;
        } else {
            UserInfo user = UserInfoCache.getInstance().getUserInfo(jid);
            if (user != null) {
                avatar = user.avatar;
            }
        }
        return avatar;
    }

    private boolean saveOfflineMsg(long msgId, long gid){
        // Runs only with no network: the message row and the group's mailbox entry get status 2,
        // the comment handler is sent the same status JSON shape as buildMailStatusJson, and true
        // stops deliverMsg from sending.
        if(!NetworkState.getInstance().isNetworkAvailable()){
            JSONObject data = new JSONObject();
            try {
                data.put("mail_type", 1);
                data.put("mail_id", gid);
                data.put("msgid", msgId);
                data.put("status", 2);
                // Here msgId is the message's row id, as passed by deliverMsg.
                QdGroupMsgDAO.updateMsgStatus(msgId, 2, 0);
                MailBoxDAO.updateInfo(String.valueOf(gid), 1, msgId, 0, 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ProtocolHandlers.getInstance().commentHandler.sendNotify(data);
            return true;
        }
        return false;
    }
}
