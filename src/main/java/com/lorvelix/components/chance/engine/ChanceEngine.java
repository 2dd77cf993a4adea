/*
 * Sends text, audio and image messages to other users through a fixed server id and pulls incoming
 * ones in pages, keeping a local message table and a message-box list in step with the network.
 * Each send builds a ChanceMessage, saves it, pushes a message-box update through a second
 * notifier, then delivers a request whose callback marks the row as status 1 on response or 2 on
 * timeout or error. Receiving starts at getMsgs, which chains page requests under a volatile flag,
 * dispatches each message by type, saves it and announces it. The single shared instance also
 * holds the friend whose chat is open, which suppresses box updates and notifications for that
 * sender. Outgoing and incoming messages share one extra-payload layout: a length prefix, JSON
 * metadata, then optional avatar bytes.
 */
package com.lorvelix.components.chance.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.chance.db.dao.FriendDAO;
import com.lorvelix.components.chance.db.dao.MessageBoxDAO;
import com.lorvelix.components.chance.db.dao.MessageDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.db.entity.ChanceMessageBoxItem;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.ConfigData;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.message.AudioFileSaver;
import com.lorvelix.message.model.content.AudioContent;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.RequestSender;
import com.lorvelix.session.SessionManager;
import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.model.DeliverMsgReq;
import com.lorvelix.protocol.model.DeliverMsgResp;
import com.lorvelix.protocol.model.GetMessagesReq;
import com.lorvelix.protocol.model.GetMessagesResp;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.CacheCleaner;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.BaseEngine;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_message;

/**
 * Lazily created singleton; the inherited notifier posts with flag 17 for new incoming messages,
 * while the separate handler below posts with flag 18 for message-box changes.
 */
public class ChanceEngine extends BaseEngine {

    private static ChanceEngine instance;
    /**
     * Directory shared by saved outgoing avatars, avatars cut from incoming extras and received
     * images; it is created by the constructor if absent.
     */
    private static final String AVATAR_PATH = FileUtils.getImageDir();
    static final String TAG = ChanceEngine.class.getSimpleName();
    /**
     * Server id passed to every deliver and fetch request built here.
     */
    private static final String SERVER_ID = "20000000";
    /**
     * Uri placed on the notification tasks scheduled in notifyMsgBox.
     */
    private static final String CHANCE_URI = "qdinner://components/chance";
    public static final int N_FLAG_MSG_RECEIVE = 17;
    public static final int N_FLAG_MSG_BOX_RECEIVE = 18; //for message box

    /**
     * Separate notifier so box listeners get flag 18 items, apart from the flag 17 message
     * notifications this engine itself sends.
     */
    BaseEngine mMessageBoxNotifyHandler = new BaseEngine(N_FLAG_MSG_BOX_RECEIVE);

    /**
     * Set while a chat with this friend is open; notifyMsgBox compares incoming sender jids
     * against it and skips box updates and notifications on a match.
     */
    private Friend mCurrentFriend;

    public Friend getCurrentFriend() {
        return mCurrentFriend;
    }

    public void setCurrentFriend(Friend currentFriend) {
        mCurrentFriend = currentFriend;
    }

    /**
     * Private so getInstance is the only way in; mkdirs runs once here, so later avatar and image
     * writes can assume the folder exists.
     */
    private ChanceEngine() {
        super(N_FLAG_MSG_RECEIVE);
        File f = new File(AVATAR_PATH);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Synchronized so two threads calling at once cannot create two engines with separate state.
     */
    public static synchronized ChanceEngine getInstance() {
        if (instance == null) {
            instance = new ChanceEngine();
        }
        return instance;
    }

    // layout: length prefix of the extra json, the json itself, then the optional jpeg avatar
    private byte[] generalExtraBytes(Bitmap avatar, String extra){
        // The avatar is re-encoded as JPEG at quality 50, so the bytes sent differ from any file
        // the caller holds. With a 4-byte prefix as setMetaAndBm reads it, a 50-byte JSON and a
        // 1000-byte JPEG give a 1054-byte array; without an avatar the array ends right after the
        // JSON.
        byte[] avatarData = null;
        if(avatar != null){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            avatar.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            avatarData = baos.toByteArray();
        }

        byte[] extraData = ProtocolCodec.encode(extra);
        byte[] lengthByte = PacketHeader.encodeLength(extraData.length);
        // Sized exactly to prefix plus JSON plus optional avatar, so the copies below fill it with
        // no gaps.
        byte[] result = new byte[lengthByte.length + extraData.length + (avatarData == null ? 0 : avatarData.length)];
        System.arraycopy(lengthByte, 0, result, 0, lengthByte.length);
        System.arraycopy(extraData, 0, result, lengthByte.length, extraData.length);
        if(avatarData != null)
            System.arraycopy(avatarData, 0, result, lengthByte.length + extraData.length, avatarData.length);
        return result;
    }



    /**
     * send audio message to inbox, save to DB and send request to server
     */
    public ChanceMessage sendAudioMsg(String toJid, Bitmap avatar, String audioPath, ResultCallback listener) {
        // Duration is read from the file once for the content JSON stored locally and again for
        // the extra JSON sent to the server.
        AudioContent audioContent = new AudioContent(audioPath, AudioUtil.getInstance().getDurationSeconds(audioPath));
        ChanceMessage chanceMessage = new ChanceMessage("0", toJid, System.currentTimeMillis() / 1000, 0, 0,
                1000011, audioContent.toJson(), "");
        // Nickname and avatar URL come from the local friend table when the recipient is known;
        // otherwise those fields stay at the constructor's values.
        Friend friend = FriendDAO.getInstance().queryFriendByJid(toJid);
        if(friend!=null){
            chanceMessage.nick_name = friend.nick_name;
            chanceMessage.avatar = friend.avatar;
        }
        // The avatar is both written to disk and held weakly, so a resend can use it while in
        // memory and fall back to the file once it has been reclaimed.
        if(avatar != null){
            chanceMessage.local_avatar = saveAvatar(avatar);
            chanceMessage.mAvatarCache = new WeakReference<>(avatar);
        }

        // send request
        byte[] audioData = AudioUtil.getInstance().readFileBytes(new File(audioPath));

        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("length", AudioUtil.getInstance().getDurationSeconds(audioPath));
            extraJson.put("radar.gender", CurrentUserHolder.getCurUserInfo().gender);
            extraJson.put("radar.nickname", CurrentUserHolder.getCurUserInfo().nickname);
            extraJson.put("radar.avatar", CurrentUserHolder.getCurUserInfo().avatar);
        } catch (JSONException e) {
            e.printStackTrace();
            failed(chanceMessage, listener);
            return chanceMessage;
        }

        // The extra JSON carries the sender's gender, nickname and avatar, plus the audio length;
        // the receiver reads them back in setMetaAndBm.
        byte[] extraBytes = generalExtraBytes(avatar, !(extraJson instanceof JSONObject) ? extraJson.toString() : NBSJSONObjectInstrumentation.toString(extraJson));

        DeliverMsgReq req = new DeliverMsgReq(audioData, extraBytes, chanceMessage.msgtype, CurrentUserHolder.getCurUser().jid, chanceMessage.jid, SERVER_ID);
        // The request's serial id becomes the local message id before the row is saved, so the
        // stored row and the pending request share one id.
        chanceMessage.msgid = req.getSeriId()+"";
        // The row must be saved before deliverMsg, because the callback is built with
        // chanceMessage.rowid and uses it to update status on response.
        chanceMessage.rowid = MessageDAO.save(chanceMessage);
        mMessageBoxNotifyHandler.sendNotify(MessageBoxDAO.addChanceMessage(chanceMessage));
        deliverMsg(req, chanceMessage, listener);
        return chanceMessage;
    }

    /**
     * re-send audio message to inbox and send request to server
     */
    public ChanceMessage reSendAudioMsg(ChanceMessage msg, ResultCallback listener) {
        // Resends reuse the stored row and message id; only a new request is built. Empty content
        // means no audio path can be recovered, so the message is marked failed at once; otherwise
        // status is reset to 0 before sending.
        if(TextUtils.isEmpty(msg.content)){
            failed(msg, listener);
            return msg;
        }else {
            msg.stat = 0;
        }

        // The audio file path and duration are taken from the stored content JSON rather than
        // measured again.
        AudioContent audioContent = AudioContent.parse(msg.content);

        // send request
        byte[] audioData = AudioUtil.getInstance().readFileBytes(new File(audioContent.filePath));

        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("length", audioContent.duration);
            extraJson.put("radar.gender", CurrentUserHolder.getCurUserInfo().gender);
            extraJson.put("radar.nickname", CurrentUserHolder.getCurUserInfo().nickname);
            extraJson.put("radar.avatar", CurrentUserHolder.getCurUserInfo().avatar);
        } catch (JSONException e) {
            e.printStackTrace();
            failed(msg, listener);
            return msg;
        }
        // The avatar is decoded from local_avatar only when the weak cache is empty or recycled
        // and a path is stored; the decoded bitmap is then cached again for later resends.
        Bitmap avatar = msg.mAvatarCache.get();
        if(avatar ==null||avatar.isRecycled())
        if(!TextUtils.isEmpty(msg.local_avatar)){
            avatar = NBSBitmapFactoryInstrumentation.decodeFile(msg.local_avatar);
            msg.mAvatarCache = new WeakReference<>(avatar);
        }

        byte[] extraBytes = generalExtraBytes(avatar, !(extraJson instanceof JSONObject) ? extraJson.toString() : NBSJSONObjectInstrumentation.toString(extraJson));
        DeliverMsgReq req = new DeliverMsgReq(audioData, extraBytes, msg.msgtype, CurrentUserHolder.getCurUser().jid, msg.jid, SERVER_ID);
        // The box is updated before delivery so the list shows the message again as pending, with
        // status 0.
        mMessageBoxNotifyHandler.sendNotify(MessageBoxDAO.addChanceMessage(msg));
        deliverMsg(req, msg, listener);
        return msg;
    }

    /**
     * send image message to inbox
     * @return ChanceMessage
     */
    public ChanceMessage sendImgMsg(String toJid, String imgPath, Bitmap bitmap,int read_time,ResultCallback listener) {
        // Unlike audio, the image path is kept in img_path and content starts empty; read_time is
        // stored on the message and sent as the image limit value.
        ChanceMessage chanceMessage = new ChanceMessage("0", toJid, System.currentTimeMillis() / 1000, 0, 0,
                1000012, "", "");
        Friend friend = FriendDAO.getInstance().queryFriendByJid(toJid);
        if(friend!=null){
            chanceMessage.nick_name = friend.nick_name;
            chanceMessage.avatar = friend.avatar;
        }
        chanceMessage.read_time =read_time;
        chanceMessage.img_path = imgPath;
        if(bitmap != null){
            chanceMessage.local_avatar = saveAvatar(bitmap);
            chanceMessage.mAvatarCache = new WeakReference<>(bitmap);
        }

        File imgFile = new File(imgPath);
        // A missing path or a directory skips the send and the save; the message only goes through
        // failed and is returned unsaved.
        if(imgFile.exists() && imgFile.isFile()) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels; for a
            // 640 by 480 file reserve becomes "640,480".
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(imgPath, options);

            // The buffer is sized from the file length, so the whole image is sent as the message
            // body.
            byte[] imgData = new byte[(int) imgFile.length()];
            chanceMessage.reserve = options.outWidth+","+options.outHeight;
            try {
                FileInputStream imgFIS = new FileInputStream(imgFile);
                try {
                    imgFIS.read(imgData);
                } finally {
                    imgFIS.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                failed(chanceMessage, listener);
                return chanceMessage;
            } catch (IOException e) {
                e.printStackTrace();
                failed(chanceMessage, listener);
                return chanceMessage;
            }

            JSONObject extraJson = new JSONObject();
            try {
                extraJson.put("radar.image.limit",read_time);
                extraJson.put("width", options.outWidth);
                extraJson.put("height", options.outHeight);
                extraJson.put("radar.gender", CurrentUserHolder.getCurUserInfo().gender);
                extraJson.put("radar.nickname", CurrentUserHolder.getCurUserInfo().nickname);
                extraJson.put("radar.avatar", CurrentUserHolder.getCurUserInfo().avatar);
            } catch (JSONException e) {
                e.printStackTrace();
                failed(chanceMessage, listener);
                return chanceMessage;
            }

            // The passed bitmap is used as the avatar in the extra payload, the same one saved to
            // local_avatar above.
            byte[] extraBytes = generalExtraBytes(bitmap, !(extraJson instanceof JSONObject) ? extraJson.toString() : NBSJSONObjectInstrumentation.toString(extraJson));
            DeliverMsgReq req = new DeliverMsgReq(imgData, extraBytes, chanceMessage.msgtype, CurrentUserHolder.getCurUser().jid, chanceMessage.jid, SERVER_ID);
            chanceMessage.msgid = req.getSeriId()+"";
            chanceMessage.rowid = MessageDAO.save(chanceMessage);
            mMessageBoxNotifyHandler.sendNotify(MessageBoxDAO.addChanceMessage(chanceMessage));
            deliverMsg(req, chanceMessage, listener);
        }else{
            failed(chanceMessage, listener);
        }
        return chanceMessage;
    }

    /**
     * re-send image message to inbox and send request to server
     */
    public ChanceMessage reSendImgMsg(ChanceMessage msg, ResultCallback listener) {
        // The image is read again from img_path, so a resend fails when that file has since been
        // removed.
        if(TextUtils.isEmpty(msg.img_path)){
            failed(msg, listener);
            return msg;
        }

        File imgFile = new File(msg.img_path);
        if(imgFile.exists() && imgFile.isFile()) {
            // Status is reset only once the file is confirmed present; a missing file leaves the
            // old status until failed sets 2.
            msg.stat = 0;
            // send request
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(msg.img_path, options);

            byte[] imgData = new byte[(int) imgFile.length()];
            try {
                FileInputStream imgFIS = new FileInputStream(imgFile);
                try {
                    imgFIS.read(imgData);
                } finally {
                    imgFIS.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                failed(msg, listener);
                return msg;
            } catch (IOException e) {
                e.printStackTrace();
                failed(msg, listener);
                return msg;
            }

            JSONObject extraJson = new JSONObject();
            try {
                extraJson.put("radar.image.limit",msg.read_time);
                extraJson.put("width", options.outWidth);
                extraJson.put("height", options.outHeight);
                extraJson.put("radar.gender", CurrentUserHolder.getCurUserInfo().gender);
                extraJson.put("radar.nickname", CurrentUserHolder.getCurUserInfo().nickname);
                extraJson.put("radar.avatar", CurrentUserHolder.getCurUserInfo().avatar);
            } catch (JSONException e) {
                e.printStackTrace();
                failed(msg, listener);
                return msg;
            }
            Bitmap avatar = msg.mAvatarCache.get();
            if(avatar ==null||avatar.isRecycled())
            if(!TextUtils.isEmpty(msg.local_avatar)){
                avatar = NBSBitmapFactoryInstrumentation.decodeFile(msg.local_avatar);
                msg.mAvatarCache = new WeakReference<Bitmap>(avatar);
            }
            byte[] extraBytes = generalExtraBytes(avatar, !(extraJson instanceof JSONObject) ? extraJson.toString() : NBSJSONObjectInstrumentation.toString(extraJson));
            DeliverMsgReq req = new DeliverMsgReq(imgData, extraBytes, msg.msgtype, CurrentUserHolder.getCurUser().jid, msg.jid, SERVER_ID);
            mMessageBoxNotifyHandler.sendNotify(MessageBoxDAO.addChanceMessage(msg));
            deliverMsg(req, msg, listener);
        }else{
            failed(msg,listener);
        }
        return msg;
    }

    /**
     * send text message to inbox
     * @return ChanceMessage
     */
    public ChanceMessage sendTextMsg(String toJid, String content, Bitmap bitmap, ResultCallback listener) {
        // Text sends save the avatar to disk but do not keep a weak reference; reSendTxtMsg always
        // decodes the avatar from local_avatar.
        ChanceMessage chanceMessage = new ChanceMessage("0", toJid, System.currentTimeMillis() / 1000, 0, 0,
                1000010, content, "");
        Friend friend = FriendDAO.getInstance().queryFriendByJid(toJid);
        if(friend!=null){
            chanceMessage.nick_name = friend.nick_name;
            chanceMessage.avatar = friend.avatar;
        }
        if(bitmap != null){
            String path = saveAvatar(bitmap);
            chanceMessage.local_avatar = path;
        }

        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("radar.gender", CurrentUserHolder.getCurUserInfo().gender);
            extraJson.put("radar.nickname", CurrentUserHolder.getCurUserInfo().nickname);
            extraJson.put("radar.avatar", CurrentUserHolder.getCurUserInfo().avatar);
        } catch (JSONException e) {
            e.printStackTrace();
            failed(chanceMessage, listener);
            return chanceMessage;
        }

        byte[] extraBytes = generalExtraBytes(bitmap, !(extraJson instanceof JSONObject) ? extraJson.toString() : NBSJSONObjectInstrumentation.toString(extraJson));

        // The body is the text encoded by ProtocolCodec, the same encoder used for the extra JSON.
        byte[] txtData = ProtocolCodec.encode(chanceMessage.content);
        DeliverMsgReq req = new DeliverMsgReq(txtData, extraBytes, chanceMessage.msgtype, CurrentUserHolder.getCurUser().jid, chanceMessage.jid, SERVER_ID);
        chanceMessage.msgid = req.getSeriId()+"";
        chanceMessage.rowid = MessageDAO.save(chanceMessage);

        mMessageBoxNotifyHandler.sendNotify(MessageBoxDAO.addChanceMessage(chanceMessage));
        deliverMsg(req, chanceMessage, listener);
        return chanceMessage;
    }

    /**
     * re-send text message to inbox and send request to server
     */
    public void reSendTxtMsg(ChanceMessage msg, ResultCallback listener) {
        // Unlike the other resend methods, this one neither checks content nor resets status, and
        // returns nothing.
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("radar.gender", CurrentUserHolder.getCurUserInfo().gender);
            extraJson.put("radar.nickname", CurrentUserHolder.getCurUserInfo().nickname);
            extraJson.put("radar.avatar", CurrentUserHolder.getCurUserInfo().avatar);
        } catch (JSONException e) {
            e.printStackTrace();
            failed(msg, listener);
            return;
        }

        // The avatar is decoded from disk on every resend; whatever that decode returns is passed
        // on, and generalExtraBytes leaves the avatar part out when it is null.
        byte[] extraBytes = generalExtraBytes(NBSBitmapFactoryInstrumentation.decodeFile(msg.local_avatar),
                !(extraJson instanceof JSONObject) ? extraJson.toString() : NBSJSONObjectInstrumentation.toString(extraJson));

        byte[] txtData = ProtocolCodec.encode(msg.content);
        DeliverMsgReq req = new DeliverMsgReq(txtData, extraBytes, msg.msgtype, CurrentUserHolder.getCurUser().jid, msg.jid, SERVER_ID);

        mMessageBoxNotifyHandler.sendNotify(MessageBoxDAO.addChanceMessage(msg));
        deliverMsg(req, msg, listener);
    }

    /**
     * Writes the bitmap as a JPEG at quality 50 under a fresh random name and returns the path, or
     * null when creating or writing the file fails; callers store that result in local_avatar as
     * is.
     */
    private String saveAvatar(Bitmap bitmap) {
        String path = generalRandomAvatarPath();
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
            FileOutputStream fos = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            path = null;
        } catch (IOException e) {
            e.printStackTrace();
            path =null;
        }
        return path;
    }

    /**
     * Writes len raw bytes starting at offset from, with no re-encoding, and returns the absolute
     * path only when the write completes; any exception yields null.
     */
    private String saveBitmap(byte[] data,int from,int len){
        String path = generalRandomAvatarPath();
        File f = new File(path);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String ret = null;
        try {
            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(data, from, len);
                fos.flush();
            } finally {
                fos.close();
            }
            ret = f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * A random UUID makes the name unique per call, so the existence checks in the writers rarely
     * find an old file; all saved images use the same suffix.
     */
    public static String generalRandomAvatarPath() {
        return AVATAR_PATH + UUID.randomUUID().toString() + ".at";
    }

    /**
     * Persists status 2 with -1 for the timestamp argument, mirrors it on the object, refreshes
     * the box, then calls onError on the listener if there is one. Every early return in the send
     * methods routes through here.
     */
    final void failed(ChanceMessage chanceMessage, ResultCallback listener) {
        MessageDAO.updateMsgStatus(chanceMessage.rowid, 2, -1L);
        chanceMessage.stat = 2;
        mMessageBoxNotifyHandler.sendNotify(MessageBoxDAO.addChanceMessage(chanceMessage));
        if (listener != null) {
            listener.onError(chanceMessage);
        }
    }

    /**
     * The callback is built with the request's serial id and the message row id, read at this
     * moment; a row saved later would not be seen here.
     */
    private void deliverMsg(DeliverMsgReq req, ChanceMessage chanceMessage, ResultCallback listener) {
        RequestSender.getInstance().send(req, new TimedRequestCallback(req.getSeriId().longValue(), chanceMessage.rowid) {
            @Override
            public void onTimeout() {
                failed(chanceMessage, listener);
            }

            @Override
            public void onResp(Object resp) {
                // rid is the row id handed to the callback constructor above, so the update
                // targets the row saved before sending.
                Logger.log(TAG, "rowid:" + rid);
                DeliverMsgResp r = new DeliverMsgResp((qd_mailer) resp);
                // The server timestamp from the response is stored through intValue, and status 1
                // marks the message as delivered.
                MessageDAO.updateMsgStatus(rid, 1, r.serverTimestamp.intValue());
                chanceMessage.stat = 1;

                mMessageBoxNotifyHandler.sendNotify(MessageBoxDAO.addChanceMessage(chanceMessage));
                if (listener != null) {
                    listener.onResp(chanceMessage);
                }
            }

            @Override
            public void onError(Object resp) {
                failed(chanceMessage, listener);
            }
        });
    }


    /**
     * Volatile so a fetch chain running on a network callback thread and a new getMsgs call on
     * another thread see the same value.
     */
    volatile boolean isGettingMsg = false;

    /**
     * Starts a fetch only when none is running; calls made while a chain is active are dropped,
     * not queued, so their fromMsgId and count are ignored.
     */
    public void getMsgs(long fromMsgId, int numsOfMsg) {
        if (!isGettingMsg) {
            isGettingMsg = true;
            realGetMsgs(fromMsgId, numsOfMsg);
        }
    }


    /**
     * Each response is handled in full before the next page is requested, so pages are processed
     * in order.
     */
    final void realGetMsgs(final long fromMsgId, final int numsOfMsg) {
        GetMessagesReq req = new GetMessagesReq(fromMsgId, numsOfMsg, SERVER_ID);
        SilentLog.logMessage("get_chance_msgs_req seriid: "+req.getSeriId());
        RequestSender.getInstance().send(req, new TimedRequestCallback(req.getSeriId().longValue()) {
            @Override
            public void onTimeout() {
                isGettingMsg = false;
            }

            @Override
            public void onResp(Object resp) {
                // Any fetch response counts as server activity, so the session's heartbeat timer
                // is reset.
                SessionManager.getInstance().resetHeartbeat();
                final GetMessagesResp r = new GetMessagesResp((qd_mailer) resp);
                SilentLog.logMessage("get_chance_msgs_resp seriid: "+seriId);
                handleMsg(r);

                // get msg loop
                if (r.qdmsgs.size() > 0) {

                    // The last message in the page sets the next starting id; for example a page
                    // ending at id 345 stores "345" and asks for the 20 messages after it.
                    long lastId = r.qdmsgs.get(r.qdmsgs.size() - 1).message_id;

                    ConfigData configData = new ConfigData();
                    configData.key = "key_cmsg_read_id";
                    configData.value = String.valueOf(lastId);
                    ConfigDataDAO.saveOrUpdate(configData);
                    // This read-back value is only logged alongside the server's last id.
                    long id =ConfigDataDAO.queryChanceClientReadId();

                    // The flag stays set while the follow-up request is sent. It is cleared when
                    // the chain ends, or on a timeout or error later in the chain.
                    // keep fetching from the last received id
                    if (lastId > 0) {
                        Logger.log(TAG, "client read id:" + id + ", server last id:" + r.lastMsgId);
                        realGetMsgs(lastId, 20);
                    } else {
                        isGettingMsg = false;
                    }
                } else {
                    isGettingMsg = false;
                }
            }

            @Override
            public void onError(Object resp) {
                isGettingMsg = false;

            }
        });

    }

    /**
     * Message types 1000010, 1000011 and 1000012 go to the text, audio and image handlers, the
     * same codes the send methods use; any other type is skipped without saving.
     */
    final void handleMsg(GetMessagesResp resp) {
        List<qd_message> msgs = resp.qdmsgs;
        if (null == msgs) {
            return;
        }

        for (int i = 0; i < msgs.size(); i++) {
            qd_message msg = msgs.get(i);
            switch (msg.message_type) {
                case 1000010:
                    handleTXTMsg(msg);
                    break;
                case 1000011:
                    handleAudioMsg(msg);
                    break;
                case 1000012:
                    handleImgMsg(msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The body is kept both as decoded content and as raw bytes written to a random file, whose
     * path goes in img_path only when the write succeeds.
     */
    private void handleImgMsg(qd_message msg) {
        ChanceMessage chanceMessage = new ChanceMessage(msg.message_id + "", msg.sender_jid,
                msg.message_time.intValue(), 3, 1, msg.message_type.intValue(),
                ProtocolCodec.decode(msg.message_body), "");

        if(msg.message_body != null){
            String path = generalRandomAvatarPath();
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
            try {
                f.createNewFile();
                FileOutputStream fos = new FileOutputStream(f);
                try {
                    fos.write(msg.message_body.toByteArray());
                    fos.flush();
                } finally {
                    fos.close();
                }
                chanceMessage.img_path = path;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // When metadata is present, content is replaced by the sender's nickname followed by a
        // fixed caption, so the list shows that line instead of the decoded image bytes.
        if(msg.message_extra != null){
            setMetaAndBm(msg, chanceMessage);
            chanceMessage.content = chanceMessage.nick_name+"发来的图片";
        }

        long rowid = MessageDAO.save(chanceMessage);
        // Notifications happen only when the save returns a row id of zero or more; otherwise the
        // message is dropped silently.
        if (rowid >= 0) {
            notifyMsgBox(chanceMessage);

            chanceMessage.rowid = rowid;
            sendNotify(chanceMessage);
        }
    }

    /**
     * Text messages always go through setMetaAndBm, which returns without changes if the extra is
     * shorter than 4 bytes or its length prefix does not fit.
     */
    private void handleTXTMsg(qd_message msg) {
        ChanceMessage chanceMessage = new ChanceMessage(msg.message_id + "", msg.sender_jid,
                msg.message_time.intValue(), 4, 1, msg.message_type.intValue(),
                ProtocolCodec.decode(msg.message_body), "");

        setMetaAndBm(msg,chanceMessage);

        long rowid = MessageDAO.save(chanceMessage);
        if (rowid >= 0) {
            notifyMsgBox(chanceMessage);

            chanceMessage.rowid = rowid;
            sendNotify(chanceMessage);
        }
    }

    /**
     * Called only after a message is saved; the listeners below and the notification task only see
     * saved messages.
     */
    private void notifyMsgBox(ChanceMessage chanceMessage) {
        if(mCurrentFriend != null){
            if(chanceMessage.jid.equals(mCurrentFriend.jid)){
                return; // chat with this friend is open
            }
        }

        Friend friend = FriendDAO.getInstance().queryFriendByJid(chanceMessage.jid);
        // Adding to the box and posting the result happen together, so box listeners get the
        // updated item.
        ChanceMessageBoxItem chanceMessageBoxItem = MessageBoxDAO.addChanceMessage(chanceMessage);

        mMessageBoxNotifyHandler.sendNotify(chanceMessageBoxItem);
        // The profile handler is poked with null on every incoming box update; only the
        // notification fires, with no data attached.
        ProtocolHandlers.getInstance().profileHandler.sendNotify(null);

        // The notification task is scheduled only while the network is available and the sender is
        // unknown or not flagged is_distribute; each task counts one message.
        if(DensityUtils.isNetworkAvailable()){
            if (null == friend || !friend.is_distribute) {
                CacheCleaner.Task task = new CacheCleaner.Task();
                task.jid = chanceMessage.jid;
                task.fromJid = chanceMessage.jid;
                task.nickName = chanceMessage.nick_name;
                task.msgType = chanceMessage.msgtype;
                task.description = ChanceUtil.getDesByMsgType(chanceMessage.msgtype, chanceMessage.content, chanceMessage.direct);
                task.count = 1;
                task.uri = CHANCE_URI;
                task.showNotification = true;

                CacheCleaner.getInstance().schedule(task);
            }
        }

    }

    // extra: 4-byte length, utf-8 json meta, then optional avatar image bytes
    private void setMetaAndBm(qd_message msg, ChanceMessage chanceMessage) {
        // For a 120-byte extra whose prefix reads 50, bytes 4 to 53 hold the JSON and the
        // remaining 66 bytes from offset 54 are written out as the avatar.
        byte[] data = msg.message_extra.toByteArray();
        if(data != null && data.length >= 4){
            byte[] extraByte = new byte[4];
            System.arraycopy(data, 0, extraByte, 0, 4);
            int extraLength = PacketHeader.decodeLength(extraByte, 0);
            // A negative length or one past the data after the prefix ends parsing here, leaving
            // every field unset.
            if(extraLength < 0 || extraLength > data.length - 4){
                return;
            }
            byte[] extraData = new byte[extraLength];
            System.arraycopy(data, 4, extraData, 0, extraLength);

            String extra = "";
            try {
                extra = new String(extraData, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if((data.length - 4 - extraLength) >0){
                String path = saveBitmap(data, 4 + extraLength, data.length - 4 - extraLength);
                chanceMessage.local_avatar = path;
            }

            // reserve holds the whole JSON unless a width key is present, in which case it becomes
            // "width,height", the same form sendImgMsg stores locally.
            chanceMessage.reserve = extra;
            try {
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(extra);
                chanceMessage.avatar = jsonObj.optString("radar.avatar");
                chanceMessage.gender = jsonObj.optString("radar.gender");
                chanceMessage.nick_name = jsonObj.optString("radar.nickname");
                // read_time changes only when the key is present, so messages without an image
                // limit keep the constructor value.
                if(jsonObj.has("radar.image.limit"))
                chanceMessage.read_time = jsonObj.optLong("radar.image.limit");
                if(jsonObj.has("width")){
                    chanceMessage.reserve = jsonObj.optString("width")+","+jsonObj.optString("height");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The audio is written to a file named from the id, sender and time; if saving returns null
     * the message is not stored or announced at all.
     */
    private void handleAudioMsg(qd_message msg) {
        String is = "other_" + msg.message_id + "_" + msg.sender_jid + "_" + msg.message_time;
        String audioPathOnSDcard = AudioFileSaver.saveAudio(msg.message_body.toByteArray(), is);
        if (audioPathOnSDcard != null) {
            // Content holds the saved file path rather than the decoded body used by text and
            // image messages.
            ChanceMessage chanceMessage = new ChanceMessage(msg.message_id + "", msg.sender_jid,
                    msg.message_time.intValue(), 3, 1, msg.message_type.intValue(),
                    audioPathOnSDcard, "");

            setMetaAndBm(msg,chanceMessage);

            long rowid = MessageDAO.save(chanceMessage);
            if (rowid >= 0) {
                notifyMsgBox(chanceMessage);

                chanceMessage.rowid = rowid;
                sendNotify(chanceMessage);
            }
        }
    }

    /**
     * Lets other parts of the app register with the flag 18 notifier to follow message-box
     * changes.
     */
    public BaseEngine getMessageBoxNotifyHandler() {
        return mMessageBoxNotifyHandler;
    }

}
