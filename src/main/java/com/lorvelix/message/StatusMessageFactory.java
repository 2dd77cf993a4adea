/*
 * Builds a type-23 status notice for a chat peer by wrapping a JSON body of jid, status and
 * timestamp in a message with a fresh id.
 */
package com.lorvelix.message;

import com.lorvelix.db.bean.QdOneMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the status notice (type 23) a chat sends its peer, e.g. typing or reading.
 */
public class StatusMessageFactory {

    public static QdOneMsg createStatusMessage(String jid, int status) {
        // Seconds, not milliseconds; the same value stamps both the body and the message, so they
        // agree.
        long timestamp = System.currentTimeMillis() / 1000;
        JSONObject json = new JSONObject();
        try {
            json.put("jid", jid);
            json.put("status", status);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ExtraUtil.createOneMsg(23, AccountInfo.getInstance().newMsgId(), json.toString(), true, jid, 4,
                timestamp, null);
    }
}
