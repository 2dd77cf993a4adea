/*
 * Runs the drift-bottle message box as a lazily created singleton that both receives and sends
 * bottle conversation messages. Incoming protocol messages arrive through handleMsg and are split
 * into three paths. Read receipts update read state in DriftMsgDAO. Snap-capture notices update
 * snapped state. Every other message is decoded by receiveMsg into a DriftMessage, its media is
 * written to disk, it is saved, and then the conversation index is updated, a push is shown and
 * listeners are notified. Outgoing messages are built by the createMessage* factories, which copy
 * bottle and partner fields from a bottle or a target message; sendReplyMsg then encodes them into
 * a DeliverMsgReq, and the request callbacks store status 1 (delivered) or 2 (failed) in both the
 * message and index tables. Deleting a conversation can also blacklist the partner and tell shield
 * observers the bottle md5.
 */
package com.lorvelix.components.drift.engine;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.common.model.MsgDispatcher;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.dao.DriftMsgIndexDAO;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.db.entity.DriftMessageIndex;
import com.lorvelix.components.drift.model.VideoModel;
import com.lorvelix.components.drift.network.http.data.DriftRequestData;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.bean.SnapCaptureMsg;
import com.lorvelix.db.dao.ReceiptMsgDAO;
import com.lorvelix.db.dao.SnapCaptureMsgDAO;
import com.lorvelix.entity.QdIMMedia;
import com.lorvelix.entity.ReceiptNotify;
import com.lorvelix.entity.SnapNotify;
import com.lorvelix.group.LocationCache;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.message.AccountInfo;
import com.lorvelix.message.AudioFileSaver;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.MessageFactory;
import com.lorvelix.message.model.content.AudioContent;
import com.lorvelix.message.model.content.GifCollectRequest;
import com.lorvelix.model.gif.GifMsgEntity;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.message.model.content.VideoContent;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.message.extra.VideoMessageExtra;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.RequestSender;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.protocol.model.DeliverMsgReq;
import com.lorvelix.protocol.model.DeliverMsgResp;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.BaseEngine;
import com.lorvelix.utils.CacheCleaner;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_message;

/**
 * Only init() creates the single instance. As a MsgDispatcher.IMsgHandler it receives dispatched
 * qd_message objects, and it also exposes the factory and send methods used by the UI side.
 */
public class DriftMsgEngine extends BaseEngine implements MsgDispatcher.IMsgHandler {
    /**
     * Passed to the BaseEngine constructor by the private constructor; public so other code can
     * use the same value.
     */
    public static final int N_FLAG_MSG_BOX_RECEIVE = 20;

    private static final String TAG = "DriftMsgEngine";

    /**
     * Publishes the bottle md5 of a conversation removed by deleteMsgIndexAdd2Black; observers
     * attach through addDriftShieldObserver and delDriftShieldObserver.
     */
    DriftShieldObservable mDriftShieldObservable = new DriftShieldObservable();

    /**
     * java.util.Observable only delivers notifyObservers after setChanged, and setChanged is
     * protected, so this subclass pairs the two calls in onChanged; calling notifyObservers alone
     * from outside would reach no observer.
     */
    private static class DriftShieldObservable extends Observable {
        public void onChanged(Object o){
            setChanged();
            notifyObservers(o);
        }
    }

    /**
     * Private so the only instance comes from init().
     */
    private DriftMsgEngine() {
        super(N_FLAG_MSG_BOX_RECEIVE);
    }

    /**
     * Assigned only inside the synchronized init(), once, on the first call.
     */
    private static DriftMsgEngine instance;

    /**
     * Calls init() on every access, so whichever caller comes first creates the instance; every
     * later call still takes the init() lock before returning the existing object.
     */
    public static DriftMsgEngine getInstance() {
        init();
        return instance;
    }

    /**
     * Synchronized so two threads making the first call at the same time cannot each construct an
     * instance.
     */
    public static synchronized void init() {
        if(instance == null) {
            instance = new DriftMsgEngine();
        }
    }

    /** Tells the message-box observers to reload. */
    public void refresh() {
        sendNotify();
    }

    @Override
    public void handleMsg(qd_message nMsg) {
        // Any exception, including JSONException from receiveMsg, is logged here and does not
        // propagate to the dispatcher; the message is then simply not processed further.
        try{
            if (nMsg.message_type == 10002003) {
                handleReceiptMsg(nMsg);
            } else if (
                    nMsg.message_type == 10000028
                            || nMsg.message_type == 10000024
                            || nMsg.message_type == 10000025) {
                handleSnapCaptureMsg(nMsg);
            } else {
                // Null means the type is not accepted or its media body could not be stored; in
                // that case no index update, push or notification happens.
                DriftMessage driftMsg = receiveMsg(nMsg);
                if (driftMsg != null) {
                    Logger.info(TAG, "nMsg.msg_status" + driftMsg.msg_status);
                    // The message was already saved inside receiveMsg, so the index update sees
                    // the stored row; the returned index is what listeners receive below.
                    DriftMessageIndex msgIndex = DriftMsgIndexDAO.updateMsgIndex(driftMsg);
                    Logger.info(TAG, "msgIndex.msg_status" + msgIndex.msg_status);
                    //在通知栏显示通知；
                    showPush(driftMsg);
                    //通知监听者
                    if (!isEmpty()) {
                        sendNotify(driftMsg);
                        sendNotify(msgIndex);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "handleMsg", e);
        }
    }

    /**
     * Whitelist for receiveMsg and for buildMailText. Example: type 5 returns false, so receiveMsg
     * returns null before touching files or the database, and buildMailText yields an empty
     * string.
     */
    private boolean isValidMsg(int type) {
        return type == 1002001
                || type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 10000001
                || type == 10000002
                || type == 10000003
                || type == 10000004
                || type == 10000018
                || type == 10000021
                || type == 10000022
                || type == 10000027
                || type == 10000024
                || type == 10000025
                || type == 10000028;
    }

    /**
     * Turns a wire message into a stored DriftMessage in four stages: header fields, extra parsing
     * (flat or nested format), type-specific body handling that writes media files, and finally a
     * DriftMsgDAO save. Returns null for rejected types or unusable media bodies.
     */
    private DriftMessage receiveMsg(qd_message nMsg) throws JSONException {
        DriftMessage msg = new DriftMessage();
        // Both msg_type (int) and msgtype are filled from message_type, narrowed to int for
        // msg_type; the format branches below test msg_type while the body branches test msgtype,
        // and here they hold the same value.
        msg.msg_type = (int)nMsg.message_type;
        msg.msgtype = nMsg.message_type;
        Logger.info(TAG, "receiveMsg nMsg.msg_type:" + msg.msg_type);
        // Rejection happens before any field, file or database work beyond the type itself.
        if (!isValidMsg(msg.msg_type)) return null;
        msg._time = nMsg.message_time.intValue();
        msg.msg_id = nMsg.message_id;
        msg.msgid = String.valueOf(nMsg.message_id);
        // The transport sender becomes the conversation partner (talker_jid and jid); the 1002001
        // branch later replaces it with the bottle owner.
        msg.msg_sender_jid = nMsg.sender_jid;
        msg.talker_jid = msg.msg_sender_jid;
        msg.jid = msg.talker_jid;
        // The receiver is always the logged-in user, read from CurrentUserHolder.
        msg.msg_receiver_jid = CurrentUserHolder.getCurUser().jid;
        // Box type 2, status 3, stat 3 and direct 1 mark a received message; the createMessage*
        // builders use box type 1, status 0, stat 0 and direct 0 for outgoing ones.
        msg.msg_box_type = 2;
        msg.msg_status = 3;
        msg.stat = 3;
        msg.direct = 1;

        // Without an extra, no bottle, sender location or profile fields are set, and reserve and
        // msg_uuid stay unset.
        if (nMsg.message_extra != null) {
            String text = ProtocolCodec.decode(nMsg.message_extra);
            // Types 1 to 4 and 1002001 carry the flat key layout read by parseOldBaseExtra. All
            // other types use the nested bottle_info and sender_info layout; for those, the raw
            // text is also kept in reserve so that later steps, such as KeepTimeMessageExtra for
            // snapshots, can read it, and the uuid is extracted from it.
            if(msg.msg_type == 1 || msg.msg_type == 4
                    || msg.msg_type == 3 || msg.msg_type == 2
                    || msg.msg_type == 1002001) {
                parseOldBaseExtra(text, msg);
            } else {
                parseBaseExtra(text, msg);
                msg.reserve = text;
                msg.msg_uuid = ExtraUtil.getUuid(text);
            }

        }

        // Bodies of the flat-format types 1 to 4 are stored by saveReplyMsgBody; type 1002001
        // keeps no body here.
        if(msg.msg_type >= 1 && msg.msg_type <= 4){
            saveReplyMsgBody(nMsg,msg);
        } else if(msg.msg_type == 1002001) {
            msg.msg_sender_jid = msg.bottle_jid;
            msg.talker_jid = msg.bottle_jid;
            msg.jid = msg.talker_jid;
            msg.nick_name = msg.bottle_nickname;
            msg.msg_gender = msg.bottle_gender;
            msg.msg_avatar_url = msg.bottle_avatar;
            msg.msg_lat = msg.bottle_lat;
            msg.msg_lng = msg.bottle_lng;
            msg.msg_city = msg.bottle_city;
            msg.msg_thumb_md5 = msg.bottle_thumb_md5;
            msg.msg_md5 = msg.bottle_md5;
            msg.msg_status = 3;
            msg.stat = 3;

        }
        // Body handling is keyed on msgtype; types with no branch here (1 to 4 and 1002001) were
        // handled above.
        if(msg.msgtype == 10000001) {
            msg.content = ProtocolCodec.decode(nMsg.message_body);
        } else if(msg.msgtype == 10000003) {
            // The file name joins message id, sender and time, so each message gets its own file.
            // Example: id 42, sender "s", time 100 gives "other_42_s_100". A null result from
            // saveAudio drops the whole message before it is saved.
            String path = "other_" + nMsg.message_id + "_" + nMsg.sender_jid + "_" + nMsg.message_time;
            String filePath = AudioFileSaver.saveAudio(nMsg.message_body.toByteArray(), path);
            if(filePath == null) {
                return null;
            }
            // content and msg_audio_filename both point at the stored audio file.
            AudioContent audio = AudioContent.parse(filePath);
            msg.msg_audio_filename = audio.filePath;
            msg.content = filePath;
        } else if(msg.msgtype == 10000002) {
            // QdIMMedia splits the body into a JSON part and raw bytes; this branch needs both
            // parts, while the other media branches below only require the JSON part.
            QdIMMedia media = new QdIMMedia(nMsg.message_body.toByteArray());
            if(media.isJsonEmpty() || media.isExtraBytesEmpty()) {
                return null;
            }
            // The file goes into FileUtils.getDirectory(1) under a name normalised by
            // CharUtils.toFileName; the stored path is the plain concatenation of directory and
            // file name, and ImageContent records it together with the media JSON.
            String path = "other_drift_" + nMsg.message_id + "_" + nMsg.sender_jid + "_" + nMsg.message_time;
            String basePath = FileUtils.getDirectory(1);
            String fileName = CharUtils.toFileName(path);
            FileUtils.saveFile(basePath, fileName, media.data);
            String filePath = basePath + fileName;
            ImageContent imageContent = new ImageContent(filePath, media.json);
            msg.content = imageContent.toJson();
        } else if(msg.msgtype == 10000004) {
            QdIMMedia media = new QdIMMedia(nMsg.message_body.toByteArray());
            if(media.isJsonEmpty()) {
                return null;
            }
            // Same naming and storage scheme as the branch above, with the path and media JSON
            // wrapped in VideoContent instead.
            String path = "other_drift_" + nMsg.message_id + "_" + nMsg.sender_jid + "_" + nMsg.message_time;
            String basePath = FileUtils.getDirectory(1);
            String fileName = CharUtils.toFileName(path);
            FileUtils.saveFile(basePath, fileName, media.data);
            String filePath = basePath + fileName;
            VideoContent videoContent = new VideoContent(filePath, media.json);
            msg.content = videoContent.toJson();
        } else if(msg.msgtype == 10000018) {
            QdIMMedia media = new QdIMMedia(nMsg.message_body.toByteArray());
            if(media.isJsonEmpty()) {
                return null;
            }
            // A request marked as cached is stored in directory 5 under its own fileName and
            // recorded in cachedPath. Otherwise it is stored like other media, under a per-message
            // name in directory 1, and recorded in filePath.
            GifCollectRequest request = new GifCollectRequest(media.json);
            if(request.isCached()) {
                String basePath = FileUtils.getDirectory(5);
                String fileName = CharUtils.toFileName(request.fileName);
                FileUtils.saveFile(basePath, fileName, media.data);
                request.cachedPath = basePath + fileName;
            } else {
                String path = "other_drift_" + nMsg.message_id + "_" + nMsg.sender_jid + "_" + nMsg.message_time;
                String basePath = FileUtils.getDirectory(1);
                String fileName = CharUtils.toFileName(path);
                FileUtils.saveFile(basePath, fileName, media.data);
                String filePath = basePath + fileName;
                request.filePath = filePath;
            }
            msg.content = request.toJson();
        } else if(msg.msgtype == 10000021 || msg.msgtype == 10000022) {
            // These two types store an image like the branch for type 10000002, but without
            // requiring the raw-bytes part.
            QdIMMedia media = new QdIMMedia(nMsg.message_body.toByteArray());
            if(media.isJsonEmpty()) {
                return null;
            }
            String path = "other_drift_" + nMsg.message_id + "_" + nMsg.sender_jid + "_" + nMsg.message_time;
            String basePath = FileUtils.getDirectory(1);
            String fileName = CharUtils.toFileName(path);
            FileUtils.saveFile(basePath, fileName, media.data);
            String filePath = basePath + fileName;
            ImageContent imageContent = new ImageContent(filePath, media.json);
            msg.content = imageContent.toJson();

            //save msg to db
            DriftMsgDAO.save(msg);
            // auto_load defaults to true when the preference was never set. KeepTimeMessageExtra
            // is rebuilt from the reserve kept earlier to pass its urlPrivacy flag to the
            // download.
            if(PreferenceManager.getInstance().getBoolean("auto_load", true)) {
                KeepTimeMessageExtra extra = new KeepTimeMessageExtra(msg.reserve);
                StoryShareTask.getInstance().startDownload(6, msg.jid, msg.msg_uuid,
                        msg.rowid, media.json.optString("url"), extra.urlPrivacy, null);
            }
        } else if(msg.msgtype == 10000027) {
            // Same early-save and download pattern as the two snapshot types above, but the
            // content is a GifCollectRequest and the download is always started with privacy
            // false.
            String path = "other_drift_" + nMsg.message_id + "_" + nMsg.sender_jid + "_" + nMsg.message_time;
            QdIMMedia media = new QdIMMedia(nMsg.message_body.toByteArray());
            if(media.isJsonEmpty()) {
                return null;
            }
            String basePath = FileUtils.getDirectory(1);
            String fileName = CharUtils.toFileName(path);
            FileUtils.saveFile(basePath, fileName, media.data);
            String filePath = basePath + fileName;
            GifCollectRequest gifCollectRequest = new GifCollectRequest(filePath, null, media.json);
            msg.content = gifCollectRequest.toJson();

            //save msg to db
            DriftMsgDAO.save(msg);
            if(PreferenceManager.getInstance().getBoolean("auto_load", true)) {
                StoryShareTask.getInstance().startDownload(6, msg.jid, msg.msg_uuid,
                        msg.rowid, media.json.optString("url"), false, null);
            }
        }

        Logger.info(TAG, "nMsg.msg_status:" + msg.msg_status);
        // Every accepted type not saved earlier is saved here, and the save result is logged.
        if (msg.msgtype != 10000021
                && msg.msgtype != 10000022
                && msg.msgtype != 10000027) {
            Logger.info(TAG, "receiveMsg result:" + DriftMsgDAO.save(msg));
        }
        return msg;
    }

    /**
     * Stores the body of a flat-format message; a null body leaves content and file fields unset.
     * Type 1 bytes become content through new String, which uses the platform default charset.
     * Type 3 is saved as audio, and a null path leaves msg_audio_filename unset while the message
     * is still kept. Types 2 and 4 are written to a file named by VideoEngine.createMediaFileName,
     * and any existing file is deleted first so the write starts empty; on IOException
     * msg_thumb_filename stays unset.
     */
    private void saveReplyMsgBody(qd_message nMsg,DriftMessage msg) {
        if (nMsg.message_body != null) {
            if(msg.msg_type == 1) {
                msg.content = new String(nMsg.message_body.toByteArray());
            } else {
                byte[] body = nMsg.message_body.toByteArray();
                Logger.info(TAG, "saveReplyMsgBody body:" + body.length);
                if (msg.msg_type == 3) {
                    String path = "other_" + nMsg.message_id + "_" + nMsg.sender_jid + "_" + nMsg.message_time;
                    String filePath = AudioFileSaver.saveAudio(nMsg.message_body.toByteArray(), path);
                    if(filePath != null) {
                        AudioContent audio = AudioContent.parse(filePath);
                        msg.msg_audio_filename = audio.filePath;
                    }
                } else {
                    String fileTmpPath = VideoEngine.createMediaFileName(msg.msg_sender_jid, "_jpg");
                    File file = new File(fileTmpPath);
                    if (file.exists())
                        file.delete();
                    try {
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(body);
                        fos.flush();
                        fos.close();
                        msg.msg_thumb_filename = fileTmpPath;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Nothing is sent when DensityUtils.isPushEnabled() is false. The push uses the same channel
     * id "20000001" as the DeliverMsgReq calls in this class, carries the sender's msg_type, and
     * opens DRIFT_MSG_URI.
     */
    private void showPush(DriftMessage drift) {
        if (DensityUtils.isPushEnabled()) {
            String title = QDApplication.getAppContext().getString(R.string.component_drift);
            String nick = getNickname(drift);
            // The body is the masked nickname followed directly by the type text, with no
            // separator in between.
            String text = nick + buildMailText(drift);
            CacheCleaner.PushParams params = new CacheCleaner.PushParams();
            params.enabled = true;
            params.channelId = "20000001";
            params.targetJid = drift.talker_jid;
            params.title = title;
            params.msgType = drift.msg_type;
            params.content = text;
            params.uri = DRIFT_MSG_URI;
            params.badge = 0;
            CacheCleaner.getInstance().send(params);
        }
    }

    /**
     * Target URI attached to drift push notifications.
     */
    private static final String DRIFT_MSG_URI = "qdinner://components/drift";


    private String getNickname(DriftMessage drift) {
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the partner
        // jid, and hideNickname is applied to whichever value is chosen.
        String nick = TextUtils.isEmpty(drift.nick_name) ? drift.talker_jid : drift.nick_name;
        return DriftUtil.hideNickname(nick);
    }

    /**
     * Returns "" for types outside isValidMsg, a "you received a drift bottle" text for 1002001,
     * and a "replied to your bottle" text for every other accepted type.
     */
    private String buildMailText(DriftMessage drift) {
        String text = "";
        if(isValidMsg(drift.msg_type)){
            if(drift.msg_type == 1002001) {
                text = "你收到了一个漂流瓶";
            } else {
                text = "回复了你的瓶子";
            }
        }
        return text;
    }

    /**
     * Encodes the body according to msg_type, builds the JSON extra, and sends a DeliverMsgReq. It
     * always returns the same object immediately; the delivery outcome arrives later through
     * callback. A validation failure calls failed() synchronously, so callback.onError can run
     * before this method returns.
     */
    public DriftMessage sendReplyMsg(DriftMessage nMsg, ResultCallback callback){
        Logger.debug(TAG, "sendReplyMsg");

        byte[] bbody = null;
        // Type 1 uses raw getBytes with the default charset, matching the new String decoding in
        // saveReplyMsgBody; 10000001 goes through ProtocolCodec on both the send and receive
        // sides.
        if (nMsg.msg_type == 10000001) {
            bbody = ProtocolCodec.encode(nMsg.content);
        } else if (nMsg.msg_type == 1) {
            bbody = nMsg.content.getBytes();
        } else if (nMsg.msg_type == 10000003) {
            // Audio needs a non-empty length text (createMessageAudio fills it) and an existing
            // regular file; the whole file is then read as the body.
            if (TextUtils.isEmpty(nMsg.msg_audio_length)) {
                failed(nMsg, callback);
                return nMsg;
            }
            File file = new File(nMsg.msg_audio_filename);
            if (!file.exists() || !file.isFile()) {
                failed(nMsg,callback);
                return nMsg;
            }
            bbody = AudioUtil.getInstance().readFileBytes(new File(nMsg.msg_audio_filename));
        } else if(nMsg.msg_type == 10000002
                || nMsg.msg_type == 10000021){
            // The local "path" and "file_path" keys are removed from the content JSON before it is
            // sent; ExtraUtil.buildExtra then combines the JSON with the thumbnail file. The two
            // branches for image and video types build the body the same way.
            JSONObject json = JsonUtil.parse(nMsg.content);
            json.remove("path");
            json.remove("file_path");
            bbody = ExtraUtil.buildExtra(json, nMsg.msg_thumb_filename);
        } else if(nMsg.msg_type == 10000004
                || nMsg.msg_type == 10000022) {
            JSONObject json = JsonUtil.parse(nMsg.content);
            json.remove("path");
            json.remove("file_path");
            bbody = ExtraUtil.buildExtra(json, nMsg.msg_thumb_filename);
        } else if(nMsg.msg_type == 10000018
                || nMsg.msg_type == 10000027){
            JsonUtil.parse(nMsg.content);
            // GIF-style content is re-parsed into a GifCollectRequest and serialised with toBytes.
            GifCollectRequest request = GifCollectRequest.parse(nMsg.content);
            bbody = request.toBytes();
        } else if(nMsg.msg_type == 2
                || nMsg.msg_type == 4) {
            // Type 2 needs msg_md5 and a thumbnail path, and type 4 needs msg_thumb_md5 and a
            // thumbnail path. In both cases the thumbnail file is then sent as the body.
            if (nMsg.msg_type == 2) {
                if (TextUtils.isEmpty(nMsg.msg_md5) || TextUtils.isEmpty(nMsg.msg_thumb_filename)) {
                    failed(nMsg, callback);
                    return nMsg;
                }
            } else if (nMsg.msg_type == 4 && (TextUtils.isEmpty(nMsg.msg_thumb_md5)
                    || TextUtils.isEmpty(nMsg.msg_thumb_filename))) {
                failed(nMsg, callback);
                return nMsg;
            }
            File file = new File(nMsg.msg_thumb_filename);
            if(!file.exists() || !file.isFile()) {
                failed(nMsg, callback);
                return nMsg;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, BitmapFactory only reads the image dimensions and allocates
            // no pixels.
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(nMsg.msg_thumb_filename, options);
            // The buffer is sized to the file length, and a single read call fills it from the
            // stream.
            int MAX_LEN = (int) file.length();
            bbody = new byte[MAX_LEN];
            Logger.debug(TAG, "body " + bbody.length);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                fis.read(bbody);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                failed(nMsg,callback);
                return nMsg;
            } catch (IOException e) {
                e.printStackTrace();
                failed(nMsg,callback);
                return nMsg;
            }
        }

        // Flat-format types get the flat extra; every other type, including any that left bbody
        // null above, gets the nested extra built on top of its reserve. A JSONException from
        // either builder marks the message failed.
        JSONObject jsonObject = null;
        try {
            if(nMsg.msg_type == 1 || nMsg.msg_type == 2
                    || nMsg.msg_type == 3 || nMsg.msg_type == 4
                    || nMsg.msg_type == 1002001) {
                jsonObject = makeOldDriftBaseExtra(nMsg);
            } else {
                jsonObject = makeDriftBaseExtra(nMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failed(nMsg,callback);
            return nMsg;
        }

        Logger.info("WLTest", "PP send reserve:" + jsonObject.toString());
        // The extra travels as ProtocolCodec-encoded bytes, the form receiveMsg decodes with
        // ProtocolCodec.decode.
        byte[] reserve = generalExtraBytes(jsonObject.toString());

        // Sender and receiver come from the message itself, and "20000001" is the same channel
        // string used for pushes and receipts.
        DeliverMsgReq request = new DeliverMsgReq(bbody,reserve,nMsg.msg_type,nMsg.msg_sender_jid,nMsg.msg_receiver_jid,"20000001");
        deliverMsg(request,nMsg,callback);
        return nMsg;
    }

    /**
     * Builds the flat layout with the same keys parseOldBaseExtra reads, so a message built here
     * parses back on the receiving side. The current user's profile goes under "userinfo" and the
     * bottle owner's under "bottle-userinfo". org.json removes a key when put is given null, so
     * null fields are simply absent.
     */
    private JSONObject makeOldDriftBaseExtra(DriftMessage nMsg) throws JSONException {
        JSONObject reserve = new JSONObject();
        reserve.put("md5",nMsg.msg_md5);
        reserve.put("thumb-md5",nMsg.msg_thumb_md5);
        reserve.put("length",nMsg.msg_audio_length);
        reserve.put("lat",nMsg.msg_lat);
        reserve.put("lng",nMsg.msg_lng);
        reserve.put("city", nMsg.msg_city);
        reserve.put("bottle-jid", nMsg.bottle_jid);
        reserve.put("bottle-md5", nMsg.bottle_md5);
        reserve.put("bottle-thumb-md5", nMsg.bottle_thumb_md5);
        reserve.put("bottle-publish-time", nMsg.bottle_publish_time);
        reserve.put("bottle-lat", nMsg.bottle_lat);
        reserve.put("bottle-lng", nMsg.bottle_lng);
        reserve.put("bottle-city", nMsg.bottle_city);
        //userinfo
        {
            JSONObject userinfo = new JSONObject();
            userinfo.put("jid", CurrentUserHolder.getCurUser().jid);
            userinfo.put("nickname", CurrentUserHolder.getCurUserInfo().nickname);
            userinfo.put("avatar", CurrentUserHolder.getCurUserInfo().avatar);
            userinfo.put("gender", CurrentUserHolder.getCurUserInfo().gender);
            reserve.put("userinfo", userinfo);
        }

        //瓶子主人userinfo
        {
            JSONObject bottle_userinfo = new JSONObject();
            bottle_userinfo.put("jid", nMsg.bottle_jid);
            bottle_userinfo.put("nickname", nMsg.bottle_nickname);
            bottle_userinfo.put("gender", nMsg.bottle_gender);
            bottle_userinfo.put("avatar", nMsg.bottle_avatar);
            reserve.put("bottle-userinfo", bottle_userinfo);
        }

        return reserve;
    }

    /**
     * Starts from msg.reserve, as built by ExtraUtil.buildReserve in the factories, so the uuid
     * and type-specific extra fields already there are kept; sender_info and bottle_info are added
     * or replaced on top. An empty reserve starts from a new object, and a reserve that fails to
     * parse throws JSONException to the caller.
     */
    public JSONObject makeDriftBaseExtra(DriftMessage msg) throws JSONException {
        JSONObject baseExtra = null;
        if(!TextUtils.isEmpty(msg.reserve)) {
            baseExtra = NBSJSONObjectInstrumentation.init(msg.reserve);
        }
        if(baseExtra == null) {
            baseExtra = new JSONObject();
        }

        //sender userinfo
        {
            JSONObject product = new JSONObject();
            product.put("lat", msg.msg_lat);
            product.put("lng", msg.msg_lng);
            product.put("city", msg.msg_city);

            JSONObject userinfo = new JSONObject();
            userinfo.put("jid", CurrentUserHolder.getCurUser().jid);
            userinfo.put("nickname", CurrentUserHolder.getCurUserInfo().nickname);
            userinfo.put("avatar", CurrentUserHolder.getCurUserInfo().avatar);
            userinfo.put("gender", CurrentUserHolder.getCurUserInfo().gender);
            product.put("userinfo", userinfo);
            baseExtra.put("sender_info", product);
        }

        //bottle userinfo
        {
            JSONObject product = new JSONObject();
            product.put("bottle-jid", msg.bottle_jid);
            product.put("bottle-md5", msg.bottle_md5);
            product.put("bottle-thumb-md5", msg.bottle_thumb_md5);
            product.put("bottle-publish-time", msg.bottle_publish_time);
            product.put("bottle-lat", msg.bottle_lat);
            product.put("bottle-lng", msg.bottle_lng);
            product.put("bottle-city", msg.bottle_city);
            JSONObject bottle_userinfo = new JSONObject();
            bottle_userinfo.put("jid", msg.bottle_jid);
            bottle_userinfo.put("nickname", msg.bottle_nickname);
            bottle_userinfo.put("gender", msg.bottle_gender);
            bottle_userinfo.put("avatar", msg.bottle_avatar);
            product.put("bottle-userinfo", bottle_userinfo);
            baseExtra.put("bottle_info", product);
        }

        Logger.info(TAG, "base extra >>" + baseExtra.toString());
        return baseExtra;
    }

    /**
     * Builds the same nested sender_info and bottle_info layout as makeDriftBaseExtra, but from an
     * empty object instead of the reserve. A JSONException is only logged, so a partly filled
     * object is still returned. A fresh uuid is attached, and the JSON is wrapped by
     * ExtraUtil.wrapExtra with type 1.
     */
    public static String makeReceiptExtra(DriftMessage msg) {
        JSONObject product = new JSONObject();
        try {
            //sender userinfo
            {
                JSONObject extra = new JSONObject();
                extra.put("lat", msg.msg_lat);
                extra.put("lng", msg.msg_lng);
                extra.put("city", msg.msg_city);

                JSONObject userinfo = new JSONObject();
                userinfo.put("jid", CurrentUserHolder.getCurUser().jid);
                userinfo.put("nickname", CurrentUserHolder.getCurUserInfo().nickname);
                userinfo.put("avatar", CurrentUserHolder.getCurUserInfo().avatar);
                userinfo.put("gender", CurrentUserHolder.getCurUserInfo().gender);
                extra.put("userinfo", userinfo);
                product.put("sender_info", extra);
            }

            //bottle userinfo
            {
                JSONObject extra = new JSONObject();
                extra.put("bottle-jid", msg.bottle_jid);
                extra.put("bottle-md5", msg.bottle_md5);
                extra.put("bottle-thumb-md5", msg.bottle_thumb_md5);
                extra.put("bottle-publish-time", msg.bottle_publish_time);
                extra.put("bottle-lat", msg.bottle_lat);
                extra.put("bottle-lng", msg.bottle_lng);
                extra.put("bottle-city", msg.bottle_city);
                JSONObject bottle_userinfo = new JSONObject();
                bottle_userinfo.put("jid", msg.bottle_jid);
                bottle_userinfo.put("nickname", msg.bottle_nickname);
                bottle_userinfo.put("gender", msg.bottle_gender);
                bottle_userinfo.put("avatar", msg.bottle_avatar);
                extra.put("bottle-userinfo", bottle_userinfo);
                product.put("bottle_info", extra);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ExtraUtil.attachExtra(ExtraUtil.getUuid((String)null), product);
        String extra = ExtraUtil.wrapExtra(1, product.toString());
        Logger.info(TAG, "makeReceiptExtra extra >>" + product.toString());
        return extra;
    }

    /**
     * Reads the nested layout. A missing section leaves its fields untouched, while a present
     * section sets every listed field; org.json optString yields "" for absent keys, so those
     * fields become "" rather than null. Nothing happens when JsonUtil.parse returns null.
     */
    private void parseBaseExtra(String extra, DriftMessage msg) {
        JSONObject jsonObject = JsonUtil.parse(extra);
        if(jsonObject != null) {
            JSONObject bottleInfo = jsonObject.optJSONObject("bottle_info");
            if(bottleInfo != null) {
                msg.bottle_jid = bottleInfo.optString("bottle-jid");
                msg.bottle_md5 = bottleInfo.optString("bottle-md5");
                msg.bottle_thumb_md5 = bottleInfo.optString("bottle-thumb-md5");
                msg.bottle_publish_time = bottleInfo.optString("bottle-publish-time");
                msg.bottle_type = bottleInfo.optString("bottle-type");
                msg.bottle_lat = bottleInfo.optString("bottle-lat");
                msg.bottle_lng = bottleInfo.optString("bottle-lng");
                msg.bottle_city = bottleInfo.optString("bottle-city");
                JSONObject bottleUserInfo = bottleInfo.optJSONObject("bottle-userinfo");
                if(bottleUserInfo != null) {
                    msg.bottle_nickname = bottleUserInfo.optString("nickname");
                    msg.bottle_avatar = bottleUserInfo.optString("avatar");
                    msg.bottle_gender = bottleUserInfo.optString("gender");
                }
            }
            JSONObject senderInfo = jsonObject.optJSONObject("sender_info");
            if(senderInfo != null) {
                msg.msg_lat = senderInfo.optString("lat");
                msg.msg_lng = senderInfo.optString("lng");
                msg.msg_city = senderInfo.optString("city");
                JSONObject userInfo = senderInfo.optJSONObject("userinfo");
                if(userInfo != null) {
                    msg.nick_name = userInfo.optString("nickname");
                    msg.msg_gender = userInfo.optString("gender");
                    msg.msg_avatar_url = userInfo.optString("avatar");
                }
            }
        }
    }

    /**
     * Reads the flat layout into the message, with the same optString behaviour for missing keys.
     * Any JSONException from parsing leaves this method, passes through receiveMsg, and is logged
     * by handleMsg, so the message is neither saved nor shown.
     */
    private void parseOldBaseExtra(String extra, DriftMessage nMsg) throws JSONException {
        JSONObject extObj2 = NBSJSONObjectInstrumentation.init(extra);
        if(extObj2 != null) {
            nMsg.bottle_jid = extObj2.optString("bottle-jid");
            nMsg.bottle_md5 = extObj2.optString("bottle-md5");
            nMsg.bottle_thumb_md5 = extObj2.optString("bottle-thumb-md5");
            nMsg.bottle_publish_time = extObj2.optString("bottle-publish-time");
            nMsg.bottle_type = extObj2.optString("bottle-type");
            nMsg.bottle_lat = extObj2.optString("bottle-lat");
            nMsg.bottle_lng = extObj2.optString("bottle-lng");
            nMsg.bottle_city = extObj2.optString("bottle-city");
            nMsg.msg_md5 = extObj2.optString("md5");
            nMsg.msg_thumb_md5 = extObj2.optString("thumb-md5");
            nMsg.msg_audio_length = extObj2.optString("length");
            nMsg.msg_lat = extObj2.optString("lat");
            nMsg.msg_lng = extObj2.optString("lng");
            nMsg.msg_city = extObj2.optString("city");
            JSONObject uinfo = extObj2.optJSONObject("userinfo");
            if(uinfo != null) {
                nMsg.nick_name = uinfo.optString("nickname");
                nMsg.msg_gender = uinfo.optString("gender");
                nMsg.msg_avatar_url = uinfo.optString("avatar");
            }
            JSONObject buiScene = extObj2.optJSONObject("bottle-userinfo");
            if(buiScene != null) {
                nMsg.bottle_nickname = buiScene.optString("nickname");
                nMsg.bottle_avatar = buiScene.optString("avatar");
                nMsg.bottle_gender = buiScene.optString("gender");
            }
        }
    }

    //处理一个消息发送失败的情况；
    /**
     * 把消息和消息index标记为失败，回调callback（failed），并发送通知
     */
    final void failed(DriftMessage msg, ResultCallback callback){
        msg.msg_status = 2;
        DriftMsgDAO.updateMsgStatus(msg.rowid, 2, -1L);
        DriftMsgIndexDAO.updateState(msg.talker_jid, msg.bottle_md5, 2, 0);
        if(callback != null){
            callback.onError(msg);
        }
        ProtocolHandlers.getInstance().deviceHandler.sendNotify();
    }

    private void deliverMsg(DeliverMsgReq request,final DriftMessage msg,final ResultCallback callback){
        // The callback is created with the request serial id and the message rowid; onResp updates
        // the row by rid rather than by msg.rowid.
        RequestSender.getInstance().send(request,new TimedRequestCallback(request.getSeriId(), msg.rowid){
            @Override
            public void onTimeout() {
                failed(msg,callback);
            }
            @Override
            public void onResp(Object object) {
                Logger.info(TAG,"deliverMsg Object resp rowid:" + rid);
                DeliverMsgResp dmResp = new DeliverMsgResp((qd_mailer)object);
                // On response the message becomes status 1, its row stores the server timestamp
                // narrowed to int, and the index is set to state 1 before the callback and the
                // device notification run.
                msg.msg_status = 1;
                msg.stat = 1;
                DriftMsgDAO.updateMsgStatus(rid, 1, dmResp.serverTimestamp.intValue());
                DriftMsgIndexDAO.updateState(msg.talker_jid, msg.bottle_md5, 1, 0);
                if(callback != null){
                    callback.onResp(msg);
                }
                ProtocolHandlers.getInstance().deviceHandler.sendNotify();
            }
            @Override
            public void onError(Object errResp) {
                failed(msg,callback);
            }
        });
    }

    /**
     * Encodes the extra JSON text with ProtocolCodec, the inverse of the ProtocolCodec.decode call
     * in receiveMsg.
     */
    private byte[] generalExtraBytes(String extra) {
        //根据extra，产生byte[]
        return ProtocolCodec.encode(extra);
    }
    /**
     * 生成Drift的消息体msg；
     */
    public DriftMessage createMessage(VideoModel video, DriftBottle bottle) {
        DriftMessage msg = new DriftMessage();
        msg.msg_md5 = video.mVideoMD5;
        msg.msg_thumb_md5 = video.mImageMD5;
        msg.msg_video_filename = video.mVideoFilePath;
        msg.msg_thumb_filename = video.mThumbnailFilePath;
        msg.msg_status = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        msg.bottle_jid = bottle.jid;
        msg.bottle_md5 = bottle.md5;
        msg.bottle_thumb_md5 = bottle.icon_md5;
        msg.bottle_publish_time = bottle.ctime;
        msg.bottle_type = 0 + "";
        msg.bottle_lat = bottle.latitude;
        msg.bottle_lng = bottle.longitude;
        msg.bottle_city = bottle.city;
        msg.bottle_nickname = bottle.nickname;
        msg.bottle_gender = bottle.gender;
        msg.bottle_avatar = bottle.avatar;
        msg.msg_receiver_jid = bottle.jid;
        msg.nick_name = bottle.nickname;
        msg.talker_jid = bottle.jid;
        msg.msg_gender = bottle.gender;
        msg.msg_avatar_url = bottle.avatar;
        return msg;
    }

    /**
     *回复时，生成Drift的消息体msg；
     */
    public DriftMessage createMessage(VideoModel video, DriftMessage target_msg) {
        DriftMessage msg = new DriftMessage();
        msg.msg_md5 = video.mVideoMD5;
        msg.msg_thumb_md5 = video.mImageMD5;
        msg.msg_video_filename = video.mVideoFilePath;
        msg.msg_thumb_filename = video.mThumbnailFilePath;
        msg.msg_status = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        msg.bottle_jid = target_msg.bottle_jid;
        msg.bottle_md5 = target_msg.bottle_md5;
        msg.bottle_thumb_md5 = target_msg.bottle_thumb_md5;
        msg.bottle_publish_time = target_msg.bottle_publish_time;
        msg.bottle_type = target_msg.bottle_type;
        msg.bottle_lat = target_msg.bottle_lat;
        msg.bottle_lng = target_msg.bottle_lng;
        msg.bottle_city = target_msg.bottle_city;
        msg.bottle_nickname = target_msg.bottle_nickname;
        msg.bottle_gender = target_msg.bottle_gender;
        msg.bottle_avatar = target_msg.bottle_avatar;
        msg.msg_receiver_jid = target_msg.msg_sender_jid;
        msg.nick_name = target_msg.nick_name;
        msg.talker_jid = target_msg.msg_sender_jid;
        msg.msg_gender = target_msg.msg_gender;
        msg.msg_avatar_url = target_msg.msg_avatar_url;
        return msg;
    }

    /**
     * 回复旧版漂流图片消息体；
     */
    @Deprecated
    public DriftMessage createMessageOldImage(String filePath, DriftMessage target_msg) {
        DriftMessage msg = new DriftMessage();
        msg.msg_md5 = VideoEngine.getMd5String(filePath);
        msg.msg_video_filename = filePath;
        msg.msg_thumb_filename = AvatarLoader.getThumbPath(filePath);
        msg.msg_type = 2;
        msg.msg_status = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        msg.bottle_jid = target_msg.bottle_jid;
        msg.bottle_md5 = target_msg.bottle_md5;
        msg.bottle_thumb_md5 = target_msg.bottle_thumb_md5;
        msg.bottle_publish_time = target_msg.bottle_publish_time;
        msg.bottle_type = target_msg.bottle_type;
        msg.bottle_lat = target_msg.bottle_lat;
        msg.bottle_lng = target_msg.bottle_lng;
        msg.bottle_city = target_msg.bottle_city;
        msg.bottle_nickname = target_msg.bottle_nickname;
        msg.bottle_gender = target_msg.bottle_gender;
        msg.bottle_avatar = target_msg.bottle_avatar;
        msg.msg_receiver_jid = target_msg.talker_jid;
        msg.nick_name = target_msg.nick_name;
        msg.talker_jid = target_msg.talker_jid;
        msg.msg_gender = target_msg.msg_gender;
        msg.msg_avatar_url = target_msg.msg_avatar_url;
        return msg;
    }

    /**
     * Image reply. It gets a new msgid and a fresh uuid; the content records thumbnail, file and
     * caption; and the reserve wraps a GroupMessageExtra carrying isPrivacy. copyMsgInfo runs last
     * and sets the bottle and partner fields from target_msg.
     */
    public DriftMessage createMessageImage(String content, String filePath, boolean isPrivacy, DriftMessage target_msg){
        DriftMessage msg = new DriftMessage();
        msg.msg_video_filename = filePath;
        msg.msg_thumb_filename = AvatarLoader.getThumbPath(filePath);
        msg.msg_type = 10000002;
        msg.msgtype = msg.msg_type;
        msg.msg_status = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        msg.msgid = AccountInfo.getInstance().newMsgId();
        msg.jid = target_msg.talker_jid;
        msg.direct = 0;
        msg.stat = 0;
        msg.msg_uuid =  ExtraUtil.getUuid((String)null);
        ImageContent content1 = new ImageContent(msg.msg_thumb_filename, filePath, content,  null);
        msg.content = content1.toJson();
        GroupMessageExtra extra1 = new GroupMessageExtra(false, true, isPrivacy, null);
        String text = extra1.toJson();
        msg.reserve = ExtraUtil.buildReserve(msg.msg_uuid, text);

        copyMsgInfo(msg, target_msg);
        return msg;
    }

    /**
     * Snapshot reply; type 0, 1 and 2 select 10000021, 10000022 and 10000027, and any other byte
     * leaves msgtype unset.
     */
    public DriftMessage createMessageSnapshot(byte type, String content, String filePath, boolean isPublic, long hidetime, DriftMessage target_msg) {
        DriftMessage msg = new DriftMessage();
        msg.msg_thumb_filename = AvatarLoader.getThumbPath(filePath);
        msg.msg_status = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        msg.msgid = AccountInfo.getInstance().newMsgId();
        msg.jid = target_msg.talker_jid;
        msg.direct = 0;
        msg.stat = 0;
        msg.msg_uuid =  ExtraUtil.getUuid((String)null);

        if(type == 0) {
            msg.msg_type = 10000021;
            msg.msgtype = msg.msg_type;
        } else if(type == 1) {
            msg.msg_type = 10000022;
            msg.msgtype = msg.msg_type;
        } else if(type == 2) {
            msg.msg_type = 10000027;
            msg.msgtype = msg.msg_type;
        }

        // Returns null when msgtype still holds -1, which only an unmatched type byte can leave
        // here.
        if(msg.msgtype == -1) {
            Logger.info(TAG, "msg type invalid.");
            return null;
        }

        // Privacy is the inverse of isPublic, but it is forced to false for type 2 and when the
        // partner jid is "10000001".
        boolean privacy = !isPublic;
        String contentJson;
        // Type 2 stores a non-cached GifCollectRequest with id 0 and type 4, whose filePath is the
        // thumbnail path; types 0 and 1 store an ImageContent.
        if(type == 2) {
            GifCollectRequest request = new GifCollectRequest();
            request.id = 0;
            request.type = 4;
            request.fileName = content;
            request.setCached(false);
            request.filePath = msg.msg_thumb_filename;
            contentJson = request.toJson();
            privacy = false;
        } else {
            contentJson = new ImageContent(msg.msg_thumb_filename, null, content,  null).toJson();
        }

        if("10000001".equalsIgnoreCase(msg.jid)) {
            privacy = false;
        }
        msg.content = contentJson;

        // hidetime is narrowed to int for the keep-time extra, which is stored in reserve together
        // with the uuid.
        KeepTimeMessageExtra snapExtra = new KeepTimeMessageExtra(false, (int)hidetime, privacy, false);
        msg.reserve = ExtraUtil.buildReserve(msg.msg_uuid, snapExtra.toJson());

        copyMsgInfo(msg, target_msg);
        return msg;
    }

    public DriftMessage createMessageVideo(String content, String filePath, DriftMessage target_msg) {
        DriftMessage msg = new DriftMessage();
        // The thumbnail is made from a video frame via AvatarLoader.createThumb with the value
        // 500; if it comes back null the method returns null and no content or reserve is built.
        String thumbFilePath = AvatarLoader.createThumb(ImageUtils.getVideoFrame(filePath), 500);
        msg.msg_thumb_filename = thumbFilePath;
        msg.msg_type = 10000004;
        msg.msgtype = msg.msg_type;
        msg.msg_status = 0;
        msg.stat = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        msg.msgid = AccountInfo.getInstance().newMsgId();
        msg.jid = target_msg.talker_jid;
        msg.direct = 0;
        msg.msg_uuid =  ExtraUtil.getUuid((String)null);

        if(thumbFilePath != null) {
            // The video duration is narrowed to int inside VideoMessageExtra.
            long len = ImageUtils.getVideoDuration(filePath);
            VideoContent videoContent = new VideoContent(msg.msg_thumb_filename, filePath, content);
            msg.content = videoContent.toJson();

            VideoMessageExtra videoExtra = new VideoMessageExtra(false, true, (int)len);
            msg.reserve = ExtraUtil.buildReserve(msg.msg_uuid, videoExtra.toJson());

            copyMsgInfo(msg, target_msg);
        } else {
            msg = null;
        }
        return msg;
    }

    /**
     * GIF reply; the content is the Gson JSON of the entity, serialised through the NBS
     * instrumentation wrapper, and the reserve holds only the uuid.
     */
    public DriftMessage createMessageGif(GifMsgEntity request, DriftMessage target_msg) {
        DriftMessage msg = new DriftMessage();
        msg.msg_type = 10000018;
        msg.msgtype = msg.msg_type;
        msg.msg_status = 0;
        msg.stat = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        msg.msgid = AccountInfo.getInstance().newMsgId();
        msg.jid = target_msg.talker_jid;
        msg.direct = 0;
        msg.msg_uuid =  ExtraUtil.getUuid((String)null);

        Gson gson = new Gson();
        if(gson instanceof Gson ){
            msg.content = NBSGsonInstrumentation.toJson(gson, request);
        } else {
            msg.content = gson.toJson(request);
        }

        msg.reserve = ExtraUtil.buildReserve(msg.msg_uuid, null);

        copyMsgInfo(msg, target_msg);
        return msg;
    }

    /**
     * Audio reply. msg_audio_length is the text form of getFileDurationSeconds, which sendReplyMsg
     * requires to be non-empty; the content records the path and getDurationSeconds.
     */
    public DriftMessage createMessageAudio(String audioUri, DriftMessage target_msg) {
        DriftMessage msg = new DriftMessage();
        msg.msg_audio_filename = audioUri;
        msg.msg_audio_length = String.valueOf(AudioUtil.getInstance().getFileDurationSeconds(audioUri));
        msg.msg_type = 10000003;
        msg.msgtype = msg.msg_type;
        msg.content = new AudioContent(audioUri, AudioUtil.getInstance().getDurationSeconds(audioUri)).toJson();
        msg.msg_status = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        msg.msgid = AccountInfo.getInstance().newMsgId();
        msg.jid = target_msg.talker_jid;
        msg.direct = 0;
        msg.stat = 0;
        msg.msg_uuid =  ExtraUtil.getUuid((String)null);

        msg.reserve = ExtraUtil.buildReserve(msg.msg_uuid, null);

        copyMsgInfo(msg, target_msg);
        return msg;
    }

    //回复旧版漂流文字消息体；
    @Deprecated
    public DriftMessage createMessageOldText(String content, DriftMessage target_msg) {
        DriftMessage msg = new DriftMessage();
        msg.content = content;
        msg.msg_type = 1;
        msg.msg_status = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        copyMsgInfo(msg, target_msg);
        return msg;
    }

    /**
     * Text reply. copyMsgInfo does not touch reserve, so building the reserve after it gives the
     * same result as building it before.
     */
    public DriftMessage createMessageText(String content, DriftMessage target_msg) {
        DriftMessage msg = new DriftMessage();
        msg.content = content;
        msg.msg_type = 10000001;
        msg.msgtype = msg.msg_type;
        msg.msg_status = 0;
        msg.msg_sender_jid = CurrentUserHolder.getCurUser().jid;
        msg.msgid = AccountInfo.getInstance().newMsgId();
        msg.jid = target_msg.talker_jid;
        msg.direct = 0;
        msg.stat = 0;
        msg.msg_uuid =  ExtraUtil.getUuid((String)null);

        msg.msg_lng = LocationCache.getInstance().lng + "";
        msg.msg_lat = LocationCache.getInstance().lat + "";
        msg.msg_city = LocationCache.getInstance().city;
        msg.msg_box_type = 1;
        msg._time = System.currentTimeMillis() / 1000;
        copyMsgInfo(msg, target_msg);

        msg.reserve = ExtraUtil.buildReserve(msg.msg_uuid, null);
        return msg;
    }

    /**
     * Copies every bottle field from target_msg and makes target_msg.talker_jid both the receiver
     * and the talker. Name, gender and avatar are also taken over, so any value set earlier for
     * these fields is overwritten.
     */
    private void copyMsgInfo(DriftMessage msg, DriftMessage target_msg) {
        msg.bottle_jid = target_msg.bottle_jid;
        msg.bottle_md5 = target_msg.bottle_md5;
        msg.bottle_thumb_md5 = target_msg.bottle_thumb_md5;
        msg.bottle_publish_time = target_msg.bottle_publish_time;
        msg.bottle_type = target_msg.bottle_type;
        msg.bottle_lat = target_msg.bottle_lat;
        msg.bottle_lng = target_msg.bottle_lng;
        msg.bottle_city = target_msg.bottle_city;
        msg.bottle_nickname = target_msg.bottle_nickname;
        msg.bottle_gender = target_msg.bottle_gender;
        msg.bottle_avatar = target_msg.bottle_avatar;
        msg.msg_receiver_jid = target_msg.talker_jid;
        msg.nick_name = target_msg.nick_name;
        msg.talker_jid = target_msg.talker_jid;
        msg.msg_gender = target_msg.msg_gender;
        msg.msg_avatar_url = target_msg.msg_avatar_url;
    }

    /**
     * 生成一个渐渐消失的瓶子消息；
     */
    public DriftMessage createFadeMsgFromBottle(DriftBottle bottle) {
        DriftMessage fade_msg = new DriftMessage();
        fade_msg.msg_md5 = bottle.md5;
        fade_msg.msg_thumb_md5 = bottle.icon_md5;
        fade_msg.msg_status = 4;
        fade_msg.msg_box_type = 2;
        fade_msg.msg_sender_jid = bottle.jid;
        fade_msg.msg_lng = bottle.longitude;
        fade_msg.msg_lat = bottle.latitude;
        fade_msg.msg_city = bottle.city;
        long time = DriftUtil.getTime(bottle.ctime, "yyyy-MM-dd HH:mm:ss");
        fade_msg._time = time/1000;
        fade_msg.msg_thumb_filename = bottle.imagefilename;
        fade_msg.msg_video_filename = bottle.videofilename;

        //bottle
        fade_msg.bottle_jid = bottle.jid;
        fade_msg.bottle_md5 = bottle.md5;
        fade_msg.bottle_thumb_md5 = bottle.icon_md5;
        fade_msg.bottle_publish_time = bottle.ctime;
        fade_msg.bottle_lat = bottle.latitude;
        fade_msg.bottle_lng = bottle.longitude;
        fade_msg.bottle_city = bottle.city;
        fade_msg.bottle_nickname = bottle.nickname;
        fade_msg.bottle_gender = bottle.gender;
        fade_msg.bottle_avatar = bottle.avatar;
        fade_msg.msg_receiver_jid = CurrentUserHolder.getCurUser().jid;
        fade_msg.nick_name = bottle.nickname;
        fade_msg.talker_jid = bottle.jid;
        fade_msg.msg_gender = bottle.gender;
        fade_msg.msg_avatar_url = bottle.avatar;

        return fade_msg;
    }

    /**
     * 从消息生成一个渐渐消失的瓶子消息；
     */
    public DriftMessage createFadeMsgFromMsg(DriftMessage msgIn) {
        DriftMessage msg = new DriftMessage();
        msg.msg_md5 = msgIn.bottle_md5;
        msg.msg_thumb_md5 = msgIn.bottle_thumb_md5;
        msg.msg_status = 4;
        if(msgIn.bottle_jid.equals(CurrentUserHolder.getCurUser().jid)){
            msg.msg_box_type = 1;
        }else{
            msg.msg_box_type = 2;
        }
        msg.msg_sender_jid = msgIn.bottle_jid;

        msg.msg_lng = msgIn.bottle_lng;
        msg.msg_lat = msgIn.bottle_lat;
        msg.msg_city = msgIn.bottle_city;


        // The publish time is converted the same way as in createFadeMsgFromBottle, from
        // milliseconds to seconds.
        long time = DriftUtil.getTime(msgIn.bottle_publish_time, "yyyy-MM-dd HH:mm:ss");
        msg._time = time/1000;

        msg.bottle_jid = msgIn.bottle_jid;
        msg.bottle_md5 = msgIn.bottle_md5;
        msg.bottle_thumb_md5 = msgIn.bottle_thumb_md5;
        msg.bottle_publish_time = msgIn.bottle_publish_time;
        msg.bottle_lat = msgIn.bottle_lat;
        msg.bottle_lng = msgIn.bottle_lng;
        msg.bottle_city = msgIn.bottle_city;
        msg.bottle_nickname = msgIn.bottle_nickname;
        msg.bottle_gender = msgIn.bottle_gender;
        msg.bottle_avatar = msgIn.bottle_avatar;
        msg.msg_receiver_jid = CurrentUserHolder.getCurUser().jid;
        msg.nick_name = msgIn.bottle_nickname;
        // When the current user owns the bottle, the partner is whoever sent msgIn; otherwise the
        // partner is the bottle owner.
        if(CurrentUserHolder.getCurUser().jid.equals(msgIn.bottle_jid)){
            msg.talker_jid = msgIn.msg_sender_jid;
        }else{
            msg.talker_jid = msgIn.bottle_jid;
        }
        msg.msg_gender = msgIn.bottle_gender;
        msg.msg_avatar_url = msgIn.bottle_avatar;

        return msg;
    }

    /**
     * Saves first so the index update sees the stored message, then returns the updated index row.
     */
    public DriftMessageIndex saveMsgAndUpdateIndex(DriftMessage msgIn) {
        DriftMsgDAO.save(msgIn);
        DriftMessageIndex msgIndex = DriftMsgIndexDAO.updateMsgIndex(msgIn);
        return msgIndex;
    }

    /**
     * The callback only logs the blacklist result. The local conversation, the bottle (via
     * DriftEngine) and the shield notification all proceed without waiting for the network.
     */
    public void deleteMsgIndexAdd2Black(DriftMessageIndex index) {
        NetCallback<Boolean, String> cb = new NetCallback<Boolean, String>() {
            @Override
            public void onSuccess(Boolean o) {
                Logger.debug(TAG, "deleteMessage add2BlackList success");
            }

            @Override
            public void onFailed(String errMsg) {
                Logger.debug(TAG, "deleteMessage add2BlackList failed");
            }
        };
        DriftMsgEngine.getInstance().deleteMsgAdd2Black(index, cb);
        DriftEngine.getInstance().deleteBottle(index.bottle_md5);
        mDriftShieldObservable.onChanged(index.bottle_md5);
    }

    //删除这个会话及其本地消息，并把对方加入黑名单；
    private void deleteMsgAdd2Black(DriftMessageIndex msgIndex, NetCallback<Boolean, String> cb) {
        // Local deletion runs before the blacklist request and is not undone if that request
        // fails.
        deleteMsgIndexAllMsg(msgIndex.talker_jid, msgIndex.bottle_md5);
        add2BlackList(msgIndex.talker_jid, cb);
    }

    /**
     * A fresh DriftRequestData sends the request, and its outcome is reported only through cb.
     */
    public void add2BlackList(String block_jid, NetCallback<Boolean, String> cb){
        DriftRequestData data = new DriftRequestData();
        data.add2BlackList(block_jid, cb);
    }

    /**
     * 删除一个对话；并清空所有的消息体；
     */
    public void deleteMsgIndexAllMsg(String talker_jid, String bottle_md5) {
        // Deletes each message returned by queryMsgList for this bottle and partner with arguments
        // 0 and 100, including its files, then removes the index row.
        for(DriftMessage nMsg : DriftMsgDAO.queryMsgList(bottle_md5, talker_jid, 0, 100)){
            deleteDriftMessage(nMsg);
        }
        DriftMsgIndexDAO.deleteMsg(talker_jid, bottle_md5);
    }

    /**
     * 删除所有的关于某一个msg；包含缓存文件，DB记录；
     */
    public void deleteDriftMessage(DriftMessage nMsg){
        // The database row goes first, then the video and thumbnail files; msg_audio_filename is
        // not passed to deleteVideoFile.
        DriftMsgDAO.deleteMsg(nMsg);
        VideoEngine.deleteVideoFile(nMsg.msg_video_filename, nMsg.msg_thumb_filename);
    }

    /**
     * Observers receive the bottle md5 string as the argument of update().
     */
    public void addDriftShieldObserver(Observer observer) {
        mDriftShieldObservable.addObserver(observer);
    }

    public void delDriftShieldObserver(Observer observer) {
        mDriftShieldObservable.deleteObserver(observer);
    }

    public void sendReceiptMsg(final ReceiptMsg msg, final String bottleMd5) {
        // With an empty jid nothing is sent; a stored receipt matching that jid and uuid is
        // deleted instead.
        if(TextUtils.isEmpty(msg._jid)) {
            ReceiptMsg existedMsg = ReceiptMsgDAO.queryOne(msg._jid, msg._uuid);
            if(existedMsg != null) {
                ReceiptMsgDAO.delete(existedMsg.rowid);
            }
        } else {
            // The receipt is persisted before sending and removed only on a response, which also
            // updates read state for the bottle md5 and uuid via updateCommonUnreaded; on error or
            // timeout the stored row stays.
            final long rowid = ReceiptMsgDAO.saveOrUpdate(msg);
            Logger.info("Receipt", "content:" + msg._content);
            final byte[] bbody = ProtocolCodec.encode(msg._content);
            DeliverMsgReq request = new DeliverMsgReq(bbody, msg._reserve, msg._msgtype, CurrentUserHolder.getCurUser().jid, msg._jid, "20000001");
            RequestSender.getInstance().send(request, new TimedRequestCallback(request.getSeriId()) {
                @Override
                public void onResp(Object o) {
                    ReceiptMsgDAO.delete(rowid);
                    DriftMsgDAO.updateCommonUnreaded(bottleMd5, msg._uuid);
                }

                @Override
                public void onError(Object o) {

                }

                @Override
                public void onTimeout() {

                }
            });
        }
    }

    /**
     * Deduplicates by uuid and jid: only the first call for a pair stores and sends the capture
     * message, and later calls do nothing.
     */
    public void sendCaptureMsg(String jid, String uuid, Long snapTime, int snapType) {
        final SnapCaptureMsg msg = MessageFactory.createSnapCaptureMsg(jid, uuid, snapTime, snapType);
        SnapCaptureMsg existedMsg = SnapCaptureMsgDAO.queryOne(uuid, jid);
        if(existedMsg == null) {
            SnapCaptureMsgDAO.saveOrUpdate(msg);
            sendCaptureMsg(msg);
        }
    }

    /**
     * Sends a stored capture message, which is deleted by rowid once a response arrives; on error
     * or timeout the row stays stored.
     */
    public void sendCaptureMsg(final SnapCaptureMsg msg) {
        final byte[] bbody = ProtocolCodec.encode(msg._content);
        DeliverMsgReq request = new DeliverMsgReq(bbody, msg._reserve, msg._msgtype, CurrentUserHolder.getCurUser().jid, msg._jid, "20000001");
        RequestSender.getInstance().send(request, new TimedRequestCallback(request.getSeriId()) {
            @Override
            public void onResp(Object o) {
                SnapCaptureMsgDAO.delete(msg.rowid);
            }

            @Override
            public void onError(Object o) {

            }

            @Override
            public void onTimeout() {

            }
        });
    }

    /**
     * The body is JSON with "type" and "uuid", and the bottle md5 comes from bottle_info in the
     * extra, staying null if that is missing. A body that does not parse to an object is ignored.
     */
    private void handleReceiptMsg(qd_message nMsg) {
        String content = ProtocolCodec.decode(nMsg.message_body);
        JSONObject jsonObject = JsonUtil.parse(content);
        if (jsonObject != null) {
            String text = ProtocolCodec.decode(nMsg.message_extra);
            JSONObject json = JsonUtil.parse(text);
            String bottleMd5 = null;
            if (json != null) {
                JSONObject bottle_info = json.optJSONObject("bottle_info");
                if(bottle_info != null) {
                    bottleMd5 = bottle_info.optString("bottle-md5");
                }
            }
            // Type 2 updates received-message read state by sender, bottle and uuid and always
            // notifies with isSingle true. Any other type updates sent-message read state and
            // notifies only when the returned rowid is above -1.
            if (2 == jsonObject.optInt("type")) {
                long ret = DriftMsgDAO.updateReceivedReaded(nMsg.sender_jid, bottleMd5, jsonObject.optString("uuid"), nMsg.message_time.intValue());
                ReceiptNotify notify = new ReceiptNotify();
                notify.isGroup = false;
                notify.isSingle = true;
                notify.jid = nMsg.sender_jid;
                notify.lastRowid = ret;
                notify.bottleMd5 = bottleMd5;
                notify.readedTime = nMsg.message_time;
                ProtocolHandlers.getInstance().onlineHandler.sendNotify(notify);
            } else {
                long ret = DriftMsgDAO.updateCommonSend2Read(bottleMd5, jsonObject.optString("uuid"));
                if(ret > -1L) {
                    ReceiptNotify notify = new ReceiptNotify();
                    notify.isGroup = false;
                    notify.isSingle = false;
                    notify.jid = nMsg.sender_jid;
                    notify.lastRowid = ret;
                    notify.bottleMd5 = bottleMd5;
                    notify.readedTime = nMsg.message_time;
                    ProtocolHandlers.getInstance().onlineHandler.sendNotify(notify);
                }
            }
        }
    }

    /**
     * Marks the matching received message as snapped, by sender and uuid. The presence handler is
     * notified only when the DAO returns a rowid other than -1. If the body does not parse to an
     * object, optString throws, and handleMsg's catch logs it.
     */
    private void handleSnapCaptureMsg(qd_message nMsg) {
        String content = ProtocolCodec.decode(nMsg.message_body);
        JSONObject jsonObject = JsonUtil.parse(content);
        Logger.info("WLTest", "handleSnapCaptureMsg >>>" + jsonObject);

        SnapNotify notify = new SnapNotify();
        notify.jid = nMsg.sender_jid;
        notify.isGroup = false;
        notify.rowid = DriftMsgDAO.updateReceivedSnaped(nMsg.sender_jid, jsonObject.optString("uuid"), nMsg.message_time.intValue());
        notify.snapTime = nMsg.message_time;

        if(notify.rowid != -1) {
            String jid = nMsg.sender_jid;
            ProtocolHandlers.getInstance().presenceHandler.sendNotify(notify);
        }
    }
}
