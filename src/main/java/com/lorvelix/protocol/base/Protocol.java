/*
 * Builds the envelope messages that carry protocol requests and unpacks received ones. The compose
 * methods fill a builder with serial id, mailer type and request, adding optional sender, receiver
 * and service fields only when non-null. compostToMsg is the receive path: it decrypts with the
 * current key held by RC4Key and decodes a qd_mailer, retrying once with getDefaultKey() on
 * failure. Small helpers recognise the two-byte flag and the four-zero-byte ping frame.
 */
package com.lorvelix.protocol.base;

import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.utils.Logger;

import java.util.Arrays;

import qd.protocol.messages.gp_mailer;
import qd.protocol.messages.gp_request;
import qd.protocol.messages.pay_mailer;
import qd.protocol.messages.pay_request;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;

public class Protocol {

    public static final String FLAG = "qd";
    public static final String GROUP_FLAG = "gp";
    public static final String PWD_KEY = "would_not_tell";
    private static final String DEFAULT_KEY = "would_not_tell";
    private final static String TAG = Protocol.class.getSimpleName();

    private static final short VERSION = 3;
    public static final short GROUP_VERSION = 1;
    private static final short VERSION_DEBUG = 1;

    public final static byte[] reserved = new byte[6];

    public static short getPVersion() {
        return VERSION;
    }

    /**
     * Sets only serial, type and request, giving the same result as the longer overload with all
     * five optional arguments null.
     */
    public static qd_mailer composeQdMailer(long serialId, qd_request request, int msgType) {
        qd_mailer.Builder builder = new qd_mailer.Builder()
                .mailer_serial(serialId)
                .mailer_type(msgType)
                .request_set(request);

        return builder.build();
    }

    // Fallback key, used when decrypting with the current key fails.
    public static String getDefaultKey() {
        return "DEFAULT_KEY_PLACEHOLDER";
    }

    public static qd_mailer composeQdMailer(long serialId, qd_request request, int msgType,
                                            String sender_id, String sender_type,
                                            String receiver_id, String receiver_type, String service_id) {
        qd_mailer.Builder builder = new qd_mailer.Builder()
                .mailer_serial(serialId)
                .mailer_type(msgType)
                .request_set(request);
        // Each optional field is copied only when non-null, so a null argument leaves that field
        // unset on the fresh builder.
        if(sender_id != null) {
            builder.sender_id(sender_id);
        }
        if(sender_type != null) {
            builder.sender_type(sender_type);
        }

        if(receiver_id != null) {
            builder.receiver_id(receiver_id);
        }
        if(receiver_type != null) {
            builder.receiver_type(receiver_type);
        }

        if(service_id != null) {
            builder.service_id(service_id);
        }

        return builder.build();
    }

    /**
     * Group and pay envelopes share this shape: only sender_jid is optional, and there are no
     * receiver or service fields.
     */
    public static gp_mailer composeGpMailer(long serialId, int msgType, String sender_jid, gp_request request) {
        gp_mailer.Builder builder = new gp_mailer.Builder();
        builder.mailer_serial(serialId).mailer_type(msgType);
        if(sender_jid != null) {
            builder.sender_jid(sender_jid);
        }
        builder.request(request);
        return builder.build();
    }

    public static pay_mailer composePayMailer(long serialId, int msgType, String sender_jid, pay_request request) {
        pay_mailer.Builder builder = new pay_mailer.Builder();
        builder.mailer_serial(serialId).mailer_type(msgType);
        if(sender_jid != null) {
            builder.sender_jid(sender_jid);
        }
        builder.request(request);
        return builder.build();
    }

    /**
     * True only for a buffer of exactly FLAG's byte length that matches byte for byte: {'q','d'}
     * passes, {'q','d','x'} fails on length despite the matching prefix; a null buffer throws
     * NullPointerException.
     */
    public static boolean isFlag(byte mBuffer[]) {
        byte[] flagBytes = FLAG.getBytes();
        if(mBuffer.length == flagBytes.length) {
            for(int i = 0;i<flagBytes.length;i++) {
                if(mBuffer[i] != flagBytes[i]) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    public static qd_mailer compostToMsg(byte[] content){
        // first decrypt.
        byte[] decryptContent = null;
        qd_mailer msg = null;
        try {
            // Decryption and decoding share one try block, so a decode failure on successfully
            // decrypted bytes also falls through to the fallback key.
            decryptContent = CipherUtil.decrypt(content, RC4Key.getInstance().curKey);
            msg = qd_mailer.ADAPTER.decode(decryptContent);
        } catch (Exception e1) {
            e1.printStackTrace();
            Logger.d(TAG, "invalid qdmailer error, check data:" + Arrays.toString(content));
            try {
                // The retry starts again from the original encrypted content; if it fails too,
                // only the stack trace is printed and null is returned.
                decryptContent = CipherUtil.decrypt(content, Protocol.getDefaultKey());
                msg = qd_mailer.ADAPTER.decode(decryptContent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return msg;
    }

    public static byte[] getPingData() {
        return new byte[]{0, 0, 0, 0};
    }

    /**
     * Null or any length other than four gives false instead of throwing; only {0,0,0,0} matches,
     * the same bytes getPingData builds fresh on each call.
     */
    public static boolean isPingData(byte[] data) {
        return data != null && data.length == 4 && data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 0 ? true : false;
    }
}
