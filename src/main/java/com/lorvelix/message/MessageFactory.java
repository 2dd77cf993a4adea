package com.lorvelix.message;

import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.SnapCaptureMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the notices one client sends another about a message it got: read receipts (type 2003)
 * and snap captures (types 24, 25 and 28). Each names the message by its uuid.
 */
public class MessageFactory {

    /**
     * A read receipt for the message uuid from jid. Type 2 tells a read snap, any other a read
     * message; a gid above 0 tells a group message.
     */
    public static QdOneMsg createMessage(String uuid, String jid, String reserve, long gid, int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", uuid);
            json.put("type", type);
            if (gid > 0) {
                json.put("gid", gid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QdOneMsg msg = new QdOneMsg(AccountInfo.getInstance().newMsgId(), jid, System.currentTimeMillis() / 1000, 4,
                QdOneMsg.DIRECT_MINE, 2003, json.toString());
        msg.msg_uuid = uuid;
        msg.reserve = reserve;
        return msg;
    }

    public static QdOneMsg createOneMsg(String uuid, String jid, String reserve, long gid, int type) {
        return createMessage(uuid, jid, reserve, gid, type);
    }

    /**
     * The notice that the snap uuid from jid was captured; gid is set for a group snap. The
     * capture type is the notice's message type (24 photo, 25 video, 28 GIF).
     */
    public static SnapCaptureMsg createSnapCaptureMsg(String uuid, String jid, Long gid, int captureType) {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", uuid);
            if (gid != null) {
                json.put("gid", gid);
            }
            json.put("type", captureType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SnapCaptureMsg msg = new SnapCaptureMsg();
        msg._uuid = uuid;
        msg._jid = jid;
        msg._content = json.toString();
        msg._msgtype = captureType;
        return msg;
    }
}
