/*
 * Sends photo, video and gif snapshots to single chats, groups and stories, and downloads received
 * snap files. The class is a singleton. send either delivers a one-recipient burn message directly
 * or starts a stepwise pipeline. In that pipeline, dispatchStep runs the step named by the
 * snapshot's send_step, and SendCallback advances send_step after each success until step 6
 * finishes the send. The Snapshot object is shared state across the steps: they fill in res_url
 * and thumbnail_url, and it is saved through SnapshotDAO. Downloads follow startDownload, then
 * doDownload, then SnapDownCallback, which retries failures and records final status codes per
 * message.
 */
package com.lorvelix.group;

import android.text.TextUtils;

import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.SimpleMusicInfo;
import com.lorvelix.components.story.model.net.data.StoryPublishData;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.SnapDownTask;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.SnapDownTaskDAO;
import com.lorvelix.db.dao.SnapRecordDAO;
import com.lorvelix.db.dao.SnapshotDAO;
import com.lorvelix.entity.SnapDownNotify;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.MessageTypeNames;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.message.model.content.MessageContent;
import com.lorvelix.message.model.content.VideoContent;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.message.extra.MessageExtra;
import com.lorvelix.message.extra.VideoMessageExtra;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.MessageRequester;
import com.lorvelix.qdapp.R;
import com.lorvelix.snap.SnapRecordManager;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.RandomUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 视频、照片等快照的发送与下载
 */
public class StoryShareTask {
    private static final String TAG = StoryShareTask.class.getSimpleName();
    /**
     * Lazily created shared instance, read and written only inside getInstance's lock on the class
     * object.
     */
    private static StoryShareTask instance;

    private StoryShareTask() {
    }

    /**
     * Every call takes the class lock, so concurrent first calls still create only one instance.
     */
    public static StoryShareTask getInstance() {
        synchronized (StoryShareTask.class) {
            if (instance == null) {
                instance = new StoryShareTask();
            }
            return instance;
        }
    }

    /**
     * Marks the snapshot as sending and saves it before any upload starts, so a send in progress
     * is recorded even if the app stops mid-way. Only non-story sends get a mail box entry, and a
     * null result from buildMailBox is skipped. The pipeline starts at whatever send_step the
     * snapshot already carries. A value outside 1 to 6 matches no case in dispatchStep, so no step
     * runs and no callback fires.
     */
    private void startSending(Snapshot snapshot, ResultCallback callback) {
        snapshot.is_sending = true;
        SnapshotDAO.saveOrUpdate(snapshot);
        if (!snapshot.is_send_story) {
            MailBox m = ExtraUtil.buildMailBox(snapshot, 0);
            if (m != null) {
                MailBoxDAO.saveOrUpdate(m, 0);
            }
        }
        dispatchStep(snapshot, new SendCallback(snapshot, callback));
        ProtocolHandlers.getInstance().roomQrHandler.sendNotify(snapshot);
    }

    /**
     * Non-story, unprotected burn-after-reading image or video sends to exactly one recipient
     * bypass the step pipeline. Everything else goes through startSending with send_step as left
     * on the snapshot.
     */
    public void send(Snapshot snapshot, ResultCallback callback) {
        // parseArray may return null for an empty or unparsable string, and a null array counts as
        // zero recipients in the sizes below.
        JSONArray jids = JsonUtil.parseArray(snapshot.jids);
        JSONArray gids = JsonUtil.parseArray(snapshot.gids);

        int one_size = jids != null ? jids.length() : 0;
        int group_size = gids != null ? gids.length() : 0;
        /**
         * 不是story、非加密且发送对象只有1个(单人或群聊一个)时,走本地消息发送,不经过分步上传
         */
        if (!snapshot.is_send_story && (one_size + group_size == 1) && !snapshot.is_send_vip
                && snapshot.local_res_path != null && snapshot.destroy_time > 0 && (snapshot.type == 0 || snapshot.type == 1)) {
            // This path reports success to the callback after the download handler is notified.
            // Example: jids ["a"] with gids [] goes here, while jids ["a","b"] goes through the
            // step pipeline.
            saveLocalMessage(snapshot, jids, gids);
            // The caller's callback receives the snapshot itself, the same value SendCallback
            // hands back when the pipeline ends.
            ProtocolHandlers.getInstance().downloadHandler.sendNotify(1);
            if (callback != null) {
                callback.onResp(snapshot);
            }
        } else {
            // The caller's callback is wrapped in a SnapshotSaveCallback, and startSending wraps
            // that again in a SendCallback. Step results therefore reach SendCallback first, and
            // the outer callbacks only hear about the final outcome.
            startSending(snapshot, new SnapshotSaveCallback(this, snapshot, callback));
        }


    }

    /**
     * Repeats the direct-path checks from send and returns without sending when any fails. The
     * remote name from getSendDir is generated before that check. When jids holds exactly one
     * entry, the group branch is never reached.
     */
    private void saveLocalMessage(Snapshot snapshot, JSONArray jids, JSONArray gids) {
        String currentUserPath = getSendDir(snapshot.type);
        if (snapshot.local_res_path == null || snapshot.destroy_time <= 0 || (snapshot.type != 0 && snapshot.type != 1)) {
            return;
        }
        if (jids != null && jids.length() == 1) {
            String jid = jids.optString(0);
            QdOneMsg msg = MessageManager.getInstance().createOneMsg(snapshot.type, currentUserPath, snapshot.local_res_path, snapshot.local_thumbnail_path, jid, false, snapshot.destroy_time, false);
            if (msg != null) {
                // The recipient and the current user are both passed to the delivery call. Type 0
                // goes to deliverImgMsg and type 1 goes to deliverAudioMsg, before the quiet
                // delivery of the message itself.
                String[] ids = new String[]{msg.jid, CurrentUserHolder.getCurUser().jid};
                if (snapshot.type == 0) {
                    MessageManager.getInstance().deliverImgMsg(msg, ids);
                } else if (snapshot.type == 1) {
                    MessageManager.getInstance().deliverAudioMsg(msg, ids);
                }
                MessageManager.getInstance().deliverMsgQuiet(msg);
            }
        } else if (gids != null && gids.length() == 1) {
            // optLong returns 0 for an entry that is not a number, so a malformed gid would be
            // sent to group 0.
            long gid = gids.optLong(0);
            QdGroupMsg msg = GroupEngine.getInstance().buildMediaMsg(snapshot.type, currentUserPath, snapshot.local_res_path, snapshot.local_thumbnail_path, gid, false, snapshot.destroy_time, false);
            if (msg != null) {
                if (snapshot.type == 0) {
                    GroupEngine.getInstance().deliverImgMsg(msg);
                } else if (snapshot.type == 1) {
                    GroupEngine.getInstance().deliverAudioMsg(msg);
                }
                GroupEngine.getInstance().sendMsg(msg);
            }
        }
    }


    /***************************************
     * UGC
     **********************************************/
    public void sendUGC(List<UGCSender> ugcSendList, boolean is_public, ArrayList<String> channel_name, ArrayList<String> channelIds, boolean is_send_vip, int destroy_time, String local_res_path, String local_thumbnail_path, byte type, boolean not_show_share, VideoGroup videoGroup, ResultCallback callback) {
        // The snapshot is built first and then goes through send, so the single-recipient routing
        // in send applies to these shares as well.
        Snapshot snapshot = buildSnapshot(ugcSendList, is_public, channel_name, channelIds, is_send_vip, destroy_time, local_res_path, local_thumbnail_path, type, not_show_share, videoGroup);
        send(snapshot, callback);
    }

    public Snapshot buildSnapshot(List<UGCSender> ugcSendList, boolean is_public, ArrayList<String> channel_name, ArrayList<String> channelIds, boolean is_send_vip, int destroy_time, String local_res_path, String local_thumbnail_path, byte type, boolean not_show_share, VideoGroup videoGroup) {
        // Recipients are split by utype: 1 means a group id, and any other value means a person.
        // random_jids is a subset of jids holding people flagged is_from_random. Example: senders
        // {utype 0, "a", random} and {utype 1, 5} give jids ["a"], gids [5] and random_jids ["a"].
        JSONArray jids = new JSONArray();
        JSONArray gids = new JSONArray();
        JSONArray random_jids = new JSONArray();
        if (ugcSendList != null) {
            for (int i = 0; i < ugcSendList.size(); i++) {
                UGCSender u = ugcSendList.get(i);
                if (u.utype == 1) {
                    gids.put(u.uid);
                } else {
                    jids.put(u.uid);
                    if (u.is_from_random) {
                        random_jids.put(u.uid);
                    }
                }
            }
        }

        // send_step is not set here, so the snapshot keeps Snapshot's default step.
        Snapshot snapshot = new Snapshot();
        snapshot.gids = gids.toString();
        snapshot.jids = jids.toString();
        snapshot.not_show_share = not_show_share;
        // 处理拼接视频信息
        if (videoGroup != null) {
            // 拼接的videostoryid
            if (videoGroup.getStoryInfo() != null) {
                snapshot.splice_res = videoGroup.getStoryInfo().storyId;
                snapshot.splice_jid = videoGroup.getStoryInfo().jid;
            }
            if (videoGroup.getMusicInfo() != null) {
                // 音乐id
                snapshot.music_extra = String.valueOf(videoGroup.getMusicInfo().musicId);
                // 音乐裁切信息
                snapshot.start_sec = String.valueOf(videoGroup.getMusicInfo().startTime);
                snapshot.end_sec = String.valueOf(videoGroup.getMusicInfo().endTime);
                if (videoGroup.getMusicInfo().partnerMusicInfo!=null) {
                    // The partner music object is kept on the snapshot and also serialized into
                    // partnerStr. publishStory2 can rebuild it from that string when musicInfo is
                    // not set.
                    snapshot.musicInfo = videoGroup.getMusicInfo().partnerMusicInfo;
                    // 记录音乐信息
                   Gson gson = new Gson();
                   SimpleMusicInfo.PartnerMusicInfo partnerMusicInfo = videoGroup.getMusicInfo().partnerMusicInfo;
                   snapshot.partnerStr =  NBSGsonInstrumentation.toJson(gson,partnerMusicInfo);
                }
            }
            // The video group's channel ids are merged into channelIds without duplicates. When
            // the caller passed a list, that same list gains the new ids. Example: channelIds
            // ["x"] with group ids ["x","y"] becomes ["x","y"].
            String[] ids = videoGroup.getChannelIds();
            if( ids !=  null && ids.length > 0 ){
                if( channelIds == null ){
                    channelIds = new ArrayList<String>();
                    for( int i=0; i<ids.length; i++ ){
                        channelIds.add(ids[i]);
                    }
                }else{
                    for( int i=0; i<ids.length; i++ ){
                        if( !channelIds.contains(ids[i]) ){
                            channelIds.add(ids[i]);
                        }
                    }
                }
            }

        }
        snapshot.random_jids = random_jids.toString();
        snapshot.is_public = is_public;
        //防止不应该的错误
        if (!snapshot.is_public && is_public) throw new RuntimeException("Destorytime is 0 and issendstory is true . It is wrong!");
        // A public send is always a story send, because both flags take the same value.
        snapshot.is_send_story = is_public;
        //channel_ids
        if (channelIds != null) {
            JSONArray channel_ids = new JSONArray();
            for (int i = 0; i < channelIds.size(); i++) {
                channel_ids.put(channelIds.get(i));
            }
            snapshot.channels_ids = channel_ids.toString();
        }
        //channel_names
        if( channel_name != null && channel_name.size()>0 ){
            JSONArray channel_names = new JSONArray();
            for (int i = 0; i < channel_name.size(); i++) {
                channel_names.put(channel_name.get(i));
            }
            snapshot.channel_names = channel_names.toString();
        }

        snapshot.is_send_vip = is_send_vip;

        snapshot.type = type;
        // When the location cache has no value, the coordinates are stored as empty strings rather
        // than null.
        snapshot.lat = LocationCache.getInstance().latitude == null ? "" : LocationCache.getInstance().latitude.toString();//纬度
        snapshot.lon = LocationCache.getInstance().longitude == null ? "" : LocationCache.getInstance().longitude.toString();//经度

        snapshot.local_res_path = local_res_path;
        // An explicit thumbnail wins. Otherwise video generates one from the file, and types other
        // than video use the resource file itself as the thumbnail.
        if (!TextUtils.isEmpty(local_thumbnail_path)) {
            snapshot.local_thumbnail_path = local_thumbnail_path;
        } else if (type == 1) {
            snapshot.local_thumbnail_path = ImageUtils.createVideoThumbnail(local_res_path, 2, 90);
        } else if (type == 2) {
            snapshot.local_thumbnail_path = local_res_path;
        } else {
            snapshot.local_thumbnail_path = local_res_path;
        }
        snapshot.destroy_time = destroy_time;
        return snapshot;
    }


    /**
     * Each step finishes by calling the callback. With a SendCallback, success raises send_step by
     * one and calls back into this method, so the steps run in order 1 to 6. Steps that do not
     * apply to this snapshot report success immediately. Case 6 reports success without doing any
     * work, which lets SendCallback see step 6 and finish the send.
     */
    private void dispatchStep(Snapshot snapshot, ResultCallback callback) {
        switch (snapshot.send_step) {
            case 1:
                uploadMedia(snapshot, callback);
                break;
            case 2:
                uploadThumbnail(snapshot, callback);
                break;
            case 3:
                publishStory2(snapshot, callback);
                break;
            case 4:
                uploadEncrypted(snapshot, callback);
                break;
            case 5:
                sendToRecipients(snapshot, callback);
                break;
            case 6:
                callback.onResp(true);
                break;
        }
    }

    //分享朋友圈
    public String sendMoment(byte type, String loginUserName, ResultCallback callback, DownloadRequest downloadRequest) {
        // Returns the generated remote name at once, before the upload reports back. Type 2 gets
        // an image-style name. A type other than 0, 1 or 2 uploads nothing but still returns a
        // name.
        String res_url = getSendDir(type);
        if (type == 0) {
            ImageUrlBuilder.getInstance().uploadImage(res_url, loginUserName, "moment", null, null, callback, downloadRequest);
        } else if (type == 1) {
            ImageUrlBuilder.getInstance().uploadVideo(res_url, loginUserName, "moment", null, null, callback, downloadRequest);
        } else if (type == 2) {
            ImageUrlBuilder.getInstance().uploadGif(res_url, loginUserName, "moment", null, null, callback, downloadRequest);
        }
        return res_url;
    }

    private boolean hasSystemJid(String jids) {
        // Returns true if any entry equals the fixed id "10000001". An empty or unparsable string
        // returns false.
        if (!TextUtils.isEmpty(jids)) {
            JSONArray jidsJa = JsonUtil.parseArray(jids);
            if (jidsJa != null) {
                for (int i = 0; i < jidsJa.length(); i++) {
                    if ("10000001".equals(jidsJa.optString(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    private void uploadMedia(Snapshot snapshot, ResultCallback callback) {

        // The remote name is only generated when none is stored. A snapshot resumed at step 1
        // therefore reuses the name chosen on an earlier attempt.
        if (TextUtils.isEmpty(snapshot.res_url)) {
            snapshot.res_url = getSendDir(snapshot.type);
        }
        // For photo and video, the scope depends on the flags. A system jid or a public send
        // uploads as "moment" with no recipients. A vip send uploads as "moment" with the group
        // ids only. Any other send uploads as "message" with both jids and gids.
        boolean systemJid = hasSystemJid(snapshot.jids);
        if (snapshot.type == 0) {
            if (systemJid || snapshot.is_public) {
                ImageUrlBuilder.getInstance().uploadImage(snapshot.res_url, snapshot.local_res_path, "moment", null, null, callback, null);
            } else {
                try {
                    if (snapshot.is_send_vip) {
                        ImageUrlBuilder.getInstance().uploadImage(snapshot.res_url, snapshot.local_res_path, "moment", null, NBSJSONArrayInstrumentation.init(snapshot.gids), callback, null);
                    } else {
                        ImageUrlBuilder.getInstance().uploadImage(snapshot.res_url, snapshot.local_res_path, "message", NBSJSONArrayInstrumentation.init(snapshot.jids), NBSJSONArrayInstrumentation.init(snapshot.gids), callback, null);
                    }
                } catch (JSONException e) {
                    // A recipient list that fails to parse ends the pipeline through onError, and
                    // the upload is not attempted.
                    callback.onError("execption:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else if (snapshot.type == 1) {
            if (systemJid || snapshot.is_public) {
                ImageUrlBuilder.getInstance().uploadVideo(snapshot.res_url, snapshot.local_res_path, "moment", null, null, callback, null);
            } else {
                try {
                    if (snapshot.is_send_vip) {
                        ImageUrlBuilder.getInstance().uploadVideo(snapshot.res_url, snapshot.local_res_path, "moment", null, NBSJSONArrayInstrumentation.init(snapshot.gids), callback, null);
                    } else {
                        ImageUrlBuilder.getInstance().uploadVideo(snapshot.res_url, snapshot.local_res_path, "message", NBSJSONArrayInstrumentation.init(snapshot.jids), NBSJSONArrayInstrumentation.init(snapshot.gids), callback, null);
                    }
                } catch (JSONException e) {
                    callback.onError("execption:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else if (snapshot.type == 2) {
            // Gif uploads ignore the system jid and vip flags. Only is_public chooses between
            // "moment" and "gif".
            if (snapshot.is_public) {
                ImageUrlBuilder.getInstance().uploadGif(snapshot.res_url, snapshot.local_res_path, "moment", null, null, callback, null);
            } else {
                Logger.debug(TAG, "uploadRes");
                ImageUrlBuilder.getInstance().uploadGif(snapshot.res_url, snapshot.local_res_path, "gif", null, null, callback, null);
            }
        } else {
            // The exception is thrown from inside dispatchStep, so no callback is called for an
            // unsupported type.
            throw new RuntimeException("unsupport type!");
        }
    }

    //分享朋友圈
    public String sendMomentOnly(byte type, String loginUserName, ResultCallback callback, DownloadRequest downloadRequest) {
        // Always calls uploadImage, whatever the type. The type only decides whether getSendDir
        // returns a video-style or image-style name.
        String res_url = getSendDir(type);
        ImageUrlBuilder.getInstance().uploadImage(res_url, loginUserName, "moment", null, null, callback, downloadRequest);
        return res_url;
    }


    private void uploadThumbnail(Snapshot snapshot, ResultCallback callback) {
        // Step 2. Only public video and gif sends upload a thumbnail, under a name created once
        // and kept across retries. Private ones and type 0 succeed at once. Any other type matches
        // no case, so no callback is called.
        switch (snapshot.type) {
            case 1:
            case 2:
                if (TextUtils.isEmpty(snapshot.thumbnail_url)) {
                    snapshot.thumbnail_url = FileUtils.newImageName(CurrentUserHolder.getCurUser().jid);
                }
                if (snapshot.is_public) {
                    ImageUrlBuilder.getInstance().uploadImage(snapshot.thumbnail_url, snapshot.local_thumbnail_path, "moment", null, null, callback, null);
                } else {
                    callback.onResp(true);
                }
                break;
            case 0:
                callback.onResp(true);
                break;
        }
    }

    private void publishStory2(Snapshot snapshot, final ResultCallback callback) {
        // Step 3, which only does work for story sends.
        if (!snapshot.is_send_story) {
            callback.onResp(true);
            return;
        }
        StoryPublishData data = new StoryPublishData();
        data.res = snapshot.res_url;
        if (snapshot.type == 0) {
            // A story photo uses its uploaded resource as its own thumbnail, so step 2 skips
            // photos.
            data.thumbnail = snapshot.res_url;
        } else if (snapshot.type == 2) {
            data.extType = "gif";
            data.thumbnail = snapshot.thumbnail_url;
        } else {
            data.thumbnail = snapshot.thumbnail_url;
        }

        data.music_id = snapshot.music_extra;

        data.duration = snapshot.destroy_time;

        data.splice_jid = snapshot.splice_jid;
        data.splice_res = snapshot.splice_res;
        // Music info prefers the in-memory object and otherwise rebuilds it from the JSON stored
        // in partnerStr.
        if (snapshot.musicInfo != null) {
            data.partnerMusicInfo = snapshot.musicInfo;
        } else if (!TextUtils.isEmpty(snapshot.partnerStr)) {
            //记录音乐信息
            Gson gson = new Gson();
            String str = snapshot.partnerStr ;
            data.partnerMusicInfo = NBSGsonInstrumentation.fromJson(gson ,str, SimpleMusicInfo.PartnerMusicInfo.class);
        }

        data.type = snapshot.type == 1 ? 1 : 0;//视频为1，其它为0
        if( !TextUtils.isEmpty(snapshot.channels_ids)){
            try {
                JSONArray channel_ids = NBSJSONArrayInstrumentation.init(snapshot.channels_ids);
                List<String> channelIds = new ArrayList<String>();
                for( int i=0; i<channel_ids.length(); i++ ){
                    channelIds.add(channel_ids.getString(i));
                }
                data.channels = channelIds;
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError("channels id " + e.getMessage());
                return;
            }
        }else {
            // With no stored ids, channels is sent as an empty list. With no stored names,
            // channelNames is left unset.
            data.channels = new ArrayList<>();
        }
        if( !TextUtils.isEmpty(snapshot.channel_names)){
            try {
                JSONArray channels = NBSJSONArrayInstrumentation.init(snapshot.channel_names);
                List<String> channelNames = new ArrayList<String>();
                for( int i=0; i<channels.length(); i++ ){
                    channelNames.add(channels.getString(i));
                }
                data.channelNames = channelNames;
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError("channel names " + e.getMessage());
                return;
            }
        }
        // StoryPublishCallback is given this task, the snapshot and the step callback, so it
        // decides whether the pipeline continues.
        new StoryRequestData().publishStory(data, new StoryPublishCallback(this, snapshot, callback));
    }


    private void uploadEncrypted(final Snapshot snapshot, ResultCallback callback) {
        // Step 4. Work is only done for vip sends with destroy_time above zero and type 0 or 1.
        // Every other case succeeds immediately. A null callback is tolerated here but nowhere
        // else in the pipeline.
        if (!snapshot.is_send_vip) {
            if (callback != null) callback.onResp(true);
            return;
        }

        if (snapshot.destroy_time > 0) {
            int msgType = -1;
            if (snapshot.type == 0) {
                // Type 0 maps to message type 31 and type 1 maps to 32. Any other type leaves -1
                // and skips the send.
                msgType = 31;
            } else if (snapshot.type == 1) {
                msgType = 32;
            }
            if (msgType == -1) {
                if (callback != null) callback.onResp(true);
                return;
            }

            // The picture lies in the box under res_url (step 1), the name a receiver downloads
            // and opens a snap by (its thumb and url).
            ImageContent imageContent = new ImageContent(snapshot.res_url, null, snapshot.res_url, null);

            // The body is the content payload encoded as Base64.
            String body = Base64Util.encode(imageContent.toPayload());

            MessageExtra msgExtra = new KeepTimeMessageExtra(false, snapshot.destroy_time, false, false);
            // Each send gets a fresh random UUID inside the wrapped extra.
            String extra = ExtraUtil.wrapExtra(UUID.randomUUID().toString(), msgExtra.toJson());

            // The request id is eight random digits parsed as an int, and the largest value,
            // 99999999, fits well below the int limit. The message is addressed to the current
            // user's own jid.
            new MessageRequester().sendMessage(Integer.parseInt(RandomUtils.randomDigits(8)), CurrentUserHolder.getCurUser().jid, body, msgType, extra, new MassMessageCallback(this, msgType, imageContent, extra, callback));
        } else if (callback != null) {
            callback.onResp(true);
        }
    }


    /**
     * 发给具体某个jid
     * */
    private void sendToRecipients(Snapshot snapshot, ResultCallback callback) {
        // Step 5. Person recipients are only messaged for non-vip sends, while groups are messaged
        // in every case. Each recipient gets a story message, a burn-after-reading message when
        // destroy_time is above zero, or a plain media message. The step reports success once the
        // loops end, whatever the individual deliveries did.
        JSONArray jids = JsonUtil.parseArray(snapshot.jids);
        boolean hasSystemJid = hasSystemJid(snapshot.jids);
        // 未加密
        if (!snapshot.is_send_vip && jids != null) {//受保护，不用发送给个人
            for (int i = 0; i < jids.length(); i++) {
                String jid = jids.optString(i);
                // The current user's identity is copied into storyInfo before each story message
                // is created, so the message carries the sender's details.
                if (snapshot.is_send_story) {
                    //为story消息附上当前用户信息
                    if (snapshot.storyInfo != null) {
                        ComponentUserInfo user = new ComponentUserInfo();
                        user.jid = CurrentUserHolder.getCurUser().jid;
                        user.avatar = CurrentUserHolder.getCurUserInfo().avatar;
                        user.gender = CurrentUserHolder.getCurUserInfo().gender;
                        user.nickname = CurrentUserHolder.getCurUserInfo().nickname;
                        snapshot.storyInfo.userInfo = user;
                    }
                    // The last argument marks whether this recipient came from the random pool, by
                    // exact match against random_jids.
                    QdOneMsg msg = MessageManager.getInstance().createStoryMsg(snapshot.storyInfo, snapshot.local_thumbnail_path, jid, containsJid(snapshot.random_jids, jid));
                    if (msg != null)
                        MessageManager.getInstance().deliverMsgQuiet(msg);
                } else if (snapshot.destroy_time > 0) {//阅后即焚
                    boolean is_public = snapshot.is_public;
                    // A system recipient anywhere in the list makes every burn message in this
                    // send public.
                    if (hasSystemJid) {
                        is_public = true;
                    }
                    if (snapshot.is_send_vip) {
                        is_public = true;
                    }
                    QdOneMsg msg = MessageManager.getInstance().createOneMsg(snapshot.type, snapshot.res_url, snapshot.local_res_path, snapshot.local_thumbnail_path, jid, is_public, snapshot.destroy_time, containsJid(snapshot.random_jids,jid));
                    MessageManager.getInstance().deliverMsgQuiet(msg);
                } else {
                    QdOneMsg msg = MessageManager.getInstance().createMediaMsg(false, snapshot.type, snapshot.res_url, snapshot.local_res_path, snapshot.local_thumbnail_path, jid);
                    if (msg != null)
                        MessageManager.getInstance().deliverMsgQuiet(msg);
                }
            }
        }

        //group
        JSONArray gids = JsonUtil.parseArray(snapshot.gids);
        if (gids != null) {
            for (int i = 0; i < gids.length(); i++) {
                Long gid = gids.optLong(i);
                if (snapshot.is_send_story) {
                    //为story消息附上当前用户信息
                    if (snapshot.storyInfo != null) {
                        ComponentUserInfo user = new ComponentUserInfo();
                        user.jid = CurrentUserHolder.getCurUser().jid;
                        user.avatar = CurrentUserHolder.getCurUserInfo().avatar;
                        user.gender = CurrentUserHolder.getCurUserInfo().gender;
                        user.nickname = CurrentUserHolder.getCurUserInfo().nickname;
                        snapshot.storyInfo.userInfo = user;
                    }
                    // Group story messages are always built with the random flag false.
                    QdGroupMsg msg = GroupEngine.getInstance().buildStoryMsg(snapshot.storyInfo, snapshot.local_thumbnail_path, gid, false);
                    if (msg != null)
                        GroupEngine.getInstance().sendMsg(msg);
                } else if (snapshot.destroy_time > 0) {//阅后即焚
                    boolean is_public = snapshot.is_public;
                    if (hasSystemJid) {
                        is_public = true;
                    }
                    if (snapshot.is_send_vip) {
                        is_public = true;
                    }
                    // Group messages use the same public rule as single chats, including the
                    // system-jid check on the person list.
                    QdGroupMsg msg = GroupEngine.getInstance().buildMediaMsg(snapshot.type, snapshot.res_url, snapshot.local_res_path, snapshot.local_thumbnail_path, gid, is_public, snapshot.destroy_time, false);
                    if (msg != null)
                        GroupEngine.getInstance().sendMsg(msg);
                } else {
                    QdGroupMsg msg = GroupEngine.getInstance().buildUgcMsg(snapshot.is_send_story, snapshot.type, snapshot.res_url, snapshot.local_res_path, snapshot.local_thumbnail_path, gid);
                    if (msg != null)
                        GroupEngine.getInstance().sendMsg(msg);
                }
            }
        }

        callback.onResp(true);
    }

    private boolean containsJid(String random_jids, String jid) {
        // Exact string comparison against each entry. A null or unparsable list returns false.
        JSONArray jids = JsonUtil.parseArray(random_jids);
        if (jids != null) {
            for (int i = 0; i < jids.length(); i++) {
                if (jids.optString(i).equals(jid)) {
                    return true;
                }
            }
        }
        return false;
    }


    /*******************************以下是接收文件及回执统一处理*********************************/
    public void refreshSnapRecords() {
        // Reloads every stored snap record into SnapRecordManager.
        SnapRecordManager.getInstance().loadRecords(SnapRecordDAO.queryAll());
    }


    public void updateStatus(int type, int status, String uuid, long msgrid) {
        // Type 1 is a group message, 0 is a single-chat message and 6 is a drift message. Only
        // group and single-chat updates also update the mail box state. Any other type changes
        // nothing.
        if (type == 1) {
            QdGroupMsgDAO.updateMsgStatus(uuid, status);
            MailBoxDAO.updateState(uuid, status);
        } else if (type == 0) {
            QdOneMsgDAO.updateMsgStatus(uuid, status);
            MailBoxDAO.updateState(uuid, status);
        } else if (type == 6) {
            DriftMsgDAO.updateMsgStatus(uuid, status);
        }
    }

    public String getFileUri(int type, String jid, String filename) {
        return "file://" + FileUtils.getMessageDir(type, jid) + filename;
    }

    public String getFileUriInDir(int type, String jid, String filename) {
        // Same as getFileUri, but the message directory is resolved under the snapshot directory.
        return "file://" + FileUtils.getMessageDirUnder(getSnapshotDir(), type, jid) + filename;
    }

    public static String getSnapshotDir() {
        // The directory is created on demand. The returned path ends with a separator so that file
        // names can be appended directly.
        String dir = FileUtils.getRootDir() + "snapshot" + File.separator;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * 恢复未完成的下载任务，单独开启下载请调用startDownload
     */
    public void resumeDownloadTasks() {
        // Tasks in state 2 are skipped. That is the state SnapDownCallback records after its
        // retries run out, so failed downloads are not restarted here. Tasks whose message is no
        // longer in the database are skipped silently. Each resumed download runs with a null
        // callback, so only the stored status and notifications report its outcome.
        List<SnapDownTask> tasks = SnapDownTaskDAO.queryAllTask();
        if (tasks != null) {
            for (int i = 0; i < tasks.size(); i++) {
                SnapDownTask task = tasks.get(i);
                if (task._state == 2) continue;

                if (task.type == 1) {
                    QdGroupMsg gMsg = QdGroupMsgDAO.queryByUUID(task.uuid);
                    if (gMsg != null) {
                        // Group downloads use the group id as the peer string, while single-chat
                        // and drift downloads use the message's jid.
                        startDownload(task.type, String.valueOf(gMsg.gid), task.uuid, task.msgrid, task.filename, task.privacy == 1, null);
                    }
                } else if (task.type == 0) {
                    QdOneMsg oMsg = QdOneMsgDAO.queryByUUID(task.uuid);
                    if (oMsg != null) {
                        startDownload(task.type, oMsg.jid, task.uuid, task.msgrid, task.filename, task.privacy == 1, null);
                    }
                } else if (task.type == 6) {
                    DriftMessage driftMessage = DriftMsgDAO.queryByUUID(task.uuid);
                    if (driftMessage != null) {
                        startDownload(task.type, driftMessage.jid, task.uuid, task.msgrid, task.filename, task.privacy == 1, null);
                    }
                }
            }
        }
    }

    public void startDownload(int type, String jid, String uuid, long msgrid, String filename, boolean privacy, ResultCallback callback) {
        // The steps run in a fixed order. The task is registered with state 1, status 7 is written
        // and broadcast, and only then does the download begin. privacy is stored as 1 or 0.
        SnapDownTask task = new SnapDownTask();
        task.type = type;
        task.uuid = uuid;
        task.msgrid = msgrid;
        task.privacy = privacy ? 1 : 0;
        task.filename = filename;
        task._state = 1;
        SnapRecordManager.getInstance().addTask(task);

        SnapDownCallback downCallback = new SnapDownCallback(type, jid, filename, privacy, uuid, msgrid, callback);
        updateStatus(type, 7, uuid, msgrid);
        ProtocolHandlers.getInstance().readReceiptHandler.sendNotify(new SnapDownNotify(type, msgrid, uuid, 7));
        doDownload(type, jid, filename, privacy, downCallback);
    }


    private void doDownload(int type, String jid, String filename, boolean privacy, SnapDownCallback downCallback) {
        // A private download with an empty file name calls nothing, so the callback never fires
        // and the status stays at 7.
        if (privacy) {
            if (!TextUtils.isEmpty(filename))
                ImageUrlBuilder.getInstance().downloadPrivate(type, jid, filename, "message", downCallback, null);
        } else {
            ImageUrlBuilder.getInstance().download(type, jid, filename, "moment", downCallback, null);
        }
    }


    /**
     * Keeps every download argument so that onError can reissue the same request with itself as
     * the callback.
     */
    class SnapDownCallback implements ResultCallback {

        /**
         * Each failure below 50 retries at once, with no delay. That allows the first attempt plus
         * 50 retries, 51 in all, before giving up on the 51st error.
         */
        private int retryCount = 0;
        private int type;
        private long msgrid;
        private String uuid;
        private String jid;
        ResultCallback callback;
        String filename;
        private boolean privacy;

        public SnapDownCallback(int type, String jid, String filename, boolean privacy, String uuid, long msgrid, ResultCallback callback) {
            this.type = type;
            this.jid = jid;
            this.uuid = uuid;
            this.msgrid = msgrid;
            this.callback = callback;
            this.filename = filename;
            this.privacy = privacy;
            retryCount = 0;
        }

        /**
         * On success, status 8 is written and broadcast and the task is removed. A String result
         * is treated as the downloaded file name and returned as a file URI from getFileUri. Any
         * other result is passed on unchanged. The callback runs on the UI thread.
         */
        @Override
        public void onResp(Object result) {
            updateStatus(type, 8, uuid, msgrid);
            ProtocolHandlers.getInstance().readReceiptHandler.sendNotify(new SnapDownNotify(type, msgrid, uuid, 8));
            SnapRecordManager.getInstance().removeTask(uuid);
            if (callback != null) {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                         callback.onResp(result instanceof String ? getFileUri(type, jid, (String) result) : result);
                    }
                });


            }
        }


        /**
         * A retry reuses this same callback object, so retryCount keeps counting across attempts
         * of one download.
         */
        @Override
        public void onError(final Object msg) {
            if (retryCount < 50) {
                retryCount++;
                Logger.debug("WLTest", "retry times:" + retryCount);
                doDownload(type, jid, filename, privacy, this);
            } else {
                Logger.debug("WLTest", "download snap failed. uuid:" + uuid);
                // Status 2 is written to the message and to the task. Because of that task state,
                // resumeDownloadTasks will not restart this download.
                updateStatus(type, 2, uuid, msgrid);
                SnapRecordManager.getInstance().updateTaskState(uuid, 2);
                ProtocolHandlers.getInstance().readReceiptHandler.sendNotify(new SnapDownNotify(type, msgrid, uuid, 2));
                if (callback != null) {
                    UiThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(msg);
                        }
                    });

                }
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Drives the send pipeline. Each success advances send_step, and failure or cancel end the
     * send with the snapshot saved.
     */
    private class SendCallback implements ResultCallback {

        private Snapshot snapshot;
        private ResultCallback callback;

        public SendCallback(Snapshot snapshot, ResultCallback callback) {
            this.snapshot = snapshot;
            this.callback = callback;

        }

        @Override
        public void onResp(Object result) {
            // The result value is ignored. Only step 6 finishes the send: it clears is_sending,
            // saves the snapshot, reports it, removes the mail box entry of non-story sends, plays
            // the success sound and notifies listeners.
            Log.i(TAG, "onResp:" + snapshot.send_step);
            if (snapshot.send_step != 6) {
                snapshot.send_step++;
                dispatchStep(snapshot, this);
            } else {
                snapshot.is_sending = false;
                SnapshotDAO.saveOrUpdate(snapshot);
                callback.onResp(snapshot);
                if (!snapshot.is_send_story) {
                    MailBoxDAO.deleteBySnapshotId(snapshot.rowid);
                }

                AudioUtil.getInstance().playResource(R.raw.send_success);
                ProtocolHandlers.getInstance().roomQrHandler.sendNotify(snapshot);
            }
        }

        @Override
        public void onError(Object msg) {
            Log.i(TAG, "onError:" + snapshot.send_step);
            // The snapshot is saved with the send_step that failed. Because dispatchStep starts
            // from the step a snapshot carries, a later send of it resumes there instead of at
            // step 1.
            snapshot.is_sending = false;
            SnapshotDAO.saveOrUpdate(snapshot);
            if (!snapshot.is_send_story) {
                // Non-story sends keep their mail box entry and mark it with status 2.
                MailBoxDAO.updateSnapStatus(snapshot.rowid, 2);
            }
            callback.onError(msg);
            ProtocolHandlers.getInstance().roomQrHandler.sendNotify(snapshot);
        }

        @Override
        public void onCancel() {
            // Ends the send the same way onError does, then passes the cancel to the caller.
            Log.i(TAG, "onCancel:" + snapshot.send_step);
            snapshot.is_sending = false;
            SnapshotDAO.saveOrUpdate(snapshot);
            if (!snapshot.is_send_story) {
                MailBoxDAO.updateSnapStatus(snapshot.rowid, 2);
            }
            callback.onCancel();
            ProtocolHandlers.getInstance().roomQrHandler.sendNotify(snapshot);
        }
    }

    /**
     * 快速分享 gid:群id type:类型 destroy_time:阅后即焚的时间 local_res_path:本地路径
     */
    public QdGroupMsg createGroupMsg(long gid, int reserved, byte type, long destroy_time, String local_res_path) {
        // Shares one file to one group outside the step pipeline. With destroy_time above zero, a
        // burn message is built and delivered by type, and a gif is also uploaded directly.
        // Otherwise, photos become message type 1002 and videos become 1004 with their duration.
        // Either of these returns null when no thumbnail can be made.
        QdGroupMsg gMsg = null;
        if (destroy_time > 0) {
            String currentUserPath = getSendDir(type);
            String local_thumbnail_path = type == 1 ? ImageUtils.getVideoThumbnailPath(local_res_path) : local_res_path;
            gMsg = GroupEngine.getInstance().buildMediaMsg(type, currentUserPath, local_res_path, local_thumbnail_path, gid, false, destroy_time, false);
            if (gMsg != null) {
                if (type == 1) {
                    GroupEngine.getInstance().deliverAudioMsg(gMsg);
                } else if (type == 0) {
                    GroupEngine.getInstance().deliverImgMsg(gMsg);
                } else if (type == 2) {
                    // The gif upload is started without a callback, so its outcome is not reported
                    // here.
                    ImageUrlBuilder.getInstance().upload(currentUserPath, local_res_path, "gif", (String[]) null, (String[]) null);
                }
                GroupEngine.getInstance().sendMsg(gMsg);
            }
        } else {
            String currentUserPath = getSendDir(type);
            if (type == 0) {
                currentUserPath = FileUtils.newImageName(CurrentUserHolder.getCurUser().jid);
                String local_thumbnail_path = AvatarLoader.createThumbnail(local_res_path);
                if (local_thumbnail_path == null) {
                    Logger.debug(TAG, "thumbPath:" + local_thumbnail_path);
                    return null;
                }
                MessageContent imageContent = new ImageContent(local_thumbnail_path, local_res_path, currentUserPath, null);
                MessageExtra msgExtra = new GroupMessageExtra(false, true, false, null);

                String extra = msgExtra.toJson();
                String body = imageContent.toJson();
                gMsg = GroupEngine.getInstance().buildGroupMsg(1002, body, extra, gid);
                if (gMsg != null) {
                    GroupEngine.getInstance().saveMsg(gMsg, null, gMsg.content);
                    GroupEngine.getInstance().deliverImgMsg(gMsg);
                    GroupEngine.getInstance().sendMsg(gMsg);
                }
            } else if (type == 1) {
                currentUserPath = FileUtils.newVideoName(CurrentUserHolder.getCurUser().jid);
                // The video duration is cast to int, so any fraction is truncated.
                int du = (int) ImageUtils.getVideoDuration(local_res_path);
                String local_thumbnail_path = AvatarLoader.getScaledThumbPath(ImageUtils.getVideoThumbnailPath(local_res_path), 500);
                if (local_thumbnail_path == null) {
                    return null;
                }
                MessageContent videoContent = new VideoContent(local_thumbnail_path, local_res_path, currentUserPath);
                MessageExtra videoMsgExtra = new VideoMessageExtra(false, true, du);

                String extra = videoMsgExtra.toJson();
                String body = videoContent.toJson();
                gMsg = GroupEngine.getInstance().buildGroupMsg(1004, body, extra, gid);
                if (gMsg != null) {
                    String typeTitle = MessageTypeNames.getVideoTitle(du);
                    GroupEngine.getInstance().saveMsg(gMsg, null, typeTitle);
                    GroupEngine.getInstance().deliverAudioMsg(gMsg);
                    GroupEngine.getInstance().sendMsg(gMsg);
                }
            }
            // A blank snapshot at step 6 is broadcast so that listeners treat the quick share as
            // finished. Only the non-burn branch sends it.
            Snapshot snapshot = new Snapshot();
            snapshot.send_step = 6;
            ProtocolHandlers.getInstance().roomQrHandler.sendNotify(snapshot);
        }
        return gMsg;
    }

    /**
     * 快速分享 type:类型 local_res_path:本地路径 destroy_time:阅后即焚的时间 jid:接收者
     */
    public QdOneMsg createOneMsg(String jid, boolean is_public, byte type, long destroy_time, String local_res_path) {
        // Single-chat version of the quick share. Burn messages are delivered through the mail box
        // path. Otherwise, photos become message type 2 and videos become type 4, with the
        // auto-destroy flag read per recipient.
        QdOneMsg oMsg = null;
        if (destroy_time > 0) {//阅后即焚消息用mail box方式
            String currentUserPath = getSendDir(type);
            String local_thumbnail_path = type == 1 ? ImageUtils.getVideoThumbnailPath(local_res_path) : local_res_path;
            oMsg = MessageManager.getInstance().createOneMsg(type, currentUserPath, local_res_path, local_thumbnail_path, jid, false, destroy_time, false);
            MessageManager.getInstance().deliverMailMsg(oMsg);
            MessageManager.getInstance().deliverMsgQuiet(oMsg);
        } else {
            if (type == 0) {
                String[] ids = new String[]{jid, CurrentUserHolder.getCurUser().jid};
                String currentUserPath = getSendDir(type);
                String local_thumbnail_path = AvatarLoader.createThumbnail(local_res_path);
                if (local_thumbnail_path == null) {
                    Logger.debug(TAG, "thumbPath:" + local_thumbnail_path);
                    return null;
                }

                boolean auto_destroy = ExtraUtil.isAutoDestroy(jid);
                ImageContent imageContent = new ImageContent(local_thumbnail_path, local_res_path, currentUserPath, null);
                MessageExtra msgExtra = new GroupMessageExtra(auto_destroy, true, false, null);

                String body = imageContent.toJson();
                String extra = msgExtra.toJson();
                oMsg = MessageManager.getInstance().buildMsg(2, body, extra, jid);
                if (oMsg != null) {
                    // Photos store the message content as the mail box text, while videos store a
                    // title built from their duration.
                    MessageManager.getInstance().saveMsgToMailBox(oMsg, oMsg.content);
                    MessageManager.getInstance().deliverImgMsg(oMsg, ids);
                    MessageManager.getInstance().deliverMsgQuiet(oMsg);
                }
            } else if (type == 1) {
                String[] ids = new String[]{jid, CurrentUserHolder.getCurUser().jid};
                String currentUserPath = getSendDir(type);
                String local_thumbnail_path = AvatarLoader.getScaledThumbPath(ImageUtils.getVideoThumbnailPath(local_res_path), 500);
                if (local_thumbnail_path == null) {
                    return null;
                }

                MessageContent videoContent = new VideoContent(local_thumbnail_path, local_res_path, currentUserPath);
                int du = (int) ImageUtils.getVideoDuration(local_res_path);
                MessageExtra videoMsgExtra = new VideoMessageExtra(ExtraUtil.isAutoDestroy(jid), true, du);

                String body = videoContent.toJson();
                String extra = videoMsgExtra.toJson();
                oMsg = MessageManager.getInstance().buildMsg(4, body, extra, jid);
                if (oMsg != null) {
                    String typeTitle = MessageTypeNames.getVideoTitle((int) ImageUtils.getVideoDuration(local_res_path));
                    MessageManager.getInstance().saveMsgToMailBox(oMsg, typeTitle);
                    MessageManager.getInstance().deliverAudioMsg(oMsg, ids);
                    MessageManager.getInstance().deliverMsgQuiet(oMsg);
                }
            }
            // As in createGroupMsg, the finished-send broadcast is only sent for non-burn shares.
            Snapshot snapshot = new Snapshot();
            snapshot.send_step = 6;
            ProtocolHandlers.getInstance().roomQrHandler.sendNotify(snapshot);
        }
        return oMsg;
    }

    private String getSendDir(byte type) {
        // Returns a new remote file name rather than a directory: a video-style name for type 1
        // and an image-style name for every other type, gif included.
        String currentUserPath = type == 1 ? FileUtils.newVideoName(CurrentUserHolder.getCurUser().jid) : FileUtils.newImageName(CurrentUserHolder.getCurUser().jid);
        return currentUserPath;
    }

    public static String getTypeTitle(int type){
        // Every title starts with "随手拍". Codes 22, 1024 and 10000022 append "视频", and codes 27,
        // 1029 and 10000027 append "GIF". Example: getTypeTitle(1029) returns "随手拍GIF", and any
        // other code returns just "随手拍".
        StringBuilder typeTitle = new StringBuilder();
        typeTitle.append("随手拍");
        if(type == 22 || type == 1024 || type == 10000022){
            typeTitle.append("视频");
        }else if(type == 27 || type == 1029 || type == 10000027){
            typeTitle.append("GIF");
        }
        return typeTitle.toString();
    }
}
