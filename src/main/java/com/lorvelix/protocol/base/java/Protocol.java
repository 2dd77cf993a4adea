/*
 * Builds and reads the protobuf mailer envelopes of the qd, gp and pay protocols. The compose
 * methods wrap a caller's request with a serial number and a type code, copying identity strings
 * only when they are non-null. compostToMsg goes the other way, decrypting received bytes with the
 * current key held by RC4Key and retrying with getDefaultKey when parsing fails. Frame-level
 * helpers recognise the two-letter flag and the four-byte all-zero ping.
 */
package com.lorvelix.protocol.base.java;

import com.lorvelix.utils.Logger;

import com.lorvelix.utils.ByteCipher;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;

import qd.protocol.messages.GpMailer;
import qd.protocol.messages.PayMailer;
import qd.protocol.messages.QdMailer;

public class Protocol {
    public static final String FLAG = "qd";
    public static final String GROUP_FLAG = "gp";
    public static final short GROUP_VERSION = 1;
    private static final String TAG = Protocol.class.getSimpleName();
    private static final short VERSION = 3;
    private static final short VERSION_DEBUG = 1;

    public static final String PWD_KEY = "would_not_tell";
    private static final String DEFAULT_KEY = "would_not_tell";

    /**
     * Six zero bytes shared by every user of the class; the reference is final but the contents
     * are not, so a write here is seen everywhere.
     */
    public static final byte[] reserved = new byte[6];

    public static short getPVersion() {
        return VERSION;
    }

    public static QdMailer.qd_mailer composeQdMailer(long mailerSerial, QdMailer.qd_request qdRequest,
                                                     int mailerType) {
        return QdMailer.qd_mailer.newBuilder().setMailerSerial(mailerSerial)
                .setMailerType(mailerType).setRequestSet(qdRequest).build();
    }

    public static String getDefaultKey() {
        return "YOUR_DEFAULT_KEY";
    }

    public static QdMailer.qd_mailer composeQdMailer(long mailerSerial, QdMailer.qd_request qdRequest,
                                                     int mailerType, String senderId, String senderType, String receiverId,
                                                     String receiverType, String serviceId) {
        QdMailer.qd_mailer.Builder builder = QdMailer.qd_mailer.newBuilder().setMailerSerial(mailerSerial)
                .setMailerType(mailerType).setRequestSet(qdRequest);
        // Protobuf builder setters throw NullPointerException on a null string, so each identity
        // field is set only when given and otherwise stays unset.
        if (senderId != null) {
            builder.setSenderId(senderId);
        }
        if (senderType != null) {
            builder.setSenderType(senderType);
        }
        if (receiverId != null) {
            builder.setReceiverId(receiverId);
        }
        if (receiverType != null) {
            builder.setReceiverType(receiverType);
        }
        if (serviceId != null) {
            builder.setServiceId(serviceId);
        }
        return builder.build();
    }

    public static GpMailer.gp_mailer composeGpMailer(long mailerSerial, int mailerType,
                                                     String senderJid, GpMailer.gp_request gpMailer) {
        GpMailer.gp_mailer.Builder builder = GpMailer.gp_mailer.newBuilder().setMailerSerial(mailerSerial)
                .setMailerType(mailerType);
        if (senderJid != null) {
            builder.setSenderJid(senderJid);
        }
        // The request is set without a check, so gpMailer must not be null; the same holds for
        // payMailer below.
        builder.setRequest(gpMailer);
        return builder.build();
    }

    public static PayMailer.pay_mailer composePayMailer(long mailerSerial, int mailerType,
                                                        String senderJid, PayMailer.pay_request payMailer) {
        PayMailer.pay_mailer.Builder builder = PayMailer.pay_mailer.newBuilder().setMailerSerial(mailerSerial)
                .setMailerType(mailerType);
        if (senderJid != null) {
            builder.setSenderJid(senderJid);
        }
        builder.setRequest(payMailer);
        return builder.build();
    }

    public static boolean isFlag(byte[] buffer) {
        int index = 0;
        // The flag bytes come from the platform default charset, which gives two bytes for these
        // two letters, so a buffer of any other length, e.g. three bytes, returns false before any
        // comparison; buffer must not be null.
        byte[] flag = FLAG.getBytes();
        if (buffer.length != flag.length) {
            return false;
        }
        for (byte b : flag) {
            if (buffer[index++] != b) {
                return false;
            }
        }
        return true;
    }

    public static QdMailer.qd_mailer compostToMsg(byte[] data) {
        QdMailer.qd_mailer trans;
        try {
            // The key is read from the RC4Key singleton on every call, so a key change applies to
            // the next message; only a protobuf parse failure triggers the retry, and anything
            // thrown by decrypt itself propagates.
            trans = QdMailer.qd_mailer.parseFrom(ByteCipher.decrypt(data, RC4Key.getInstance().curKey));
        } catch (InvalidProtocolBufferException e) {
            // fall back to the default key
            try {
                Logger.log(TAG, Arrays.toString(data));
                trans = QdMailer.qd_mailer.parseFrom(ByteCipher.decrypt(data, getDefaultKey()));
            } catch (InvalidProtocolBufferException ee) {
                Logger.d(TAG, "invalid qdmailer error, check data:" + Arrays.toString(data));
                // Null means neither key produced a parseable mailer, so callers must check the
                // result.
                trans = null;
            }
        }
        return trans;
    }

    public static byte[] getPingData() {
        // A new array on each call, so a caller may change it without affecting later pings.
        return new byte[]{0, 0, 0, 0};
    }

    public static boolean isPingData(byte[] data) {
        // Null or any length other than four is not a ping, e.g. an eight-byte zero buffer returns
        // false.
        if (data == null || data.length != 4)
            return false;
        return data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 0;
    }
}
