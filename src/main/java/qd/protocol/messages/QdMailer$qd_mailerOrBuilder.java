/*
 * Read-only view of the mailer fields. For each field it offers a has-method that reports whether
 * the field is present and a getter for its value. Each string field also has a Bytes getter that
 * returns its raw UTF-8 form, and each nested message field has an OrBuilder getter. The mailer
 * message implements this interface.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_mailerOrBuilder extends
        MessageOrBuilder {

    boolean hasMailerType();

    /**
     * In the message class this returns 0 when the field is absent, so pair it with hasMailerType.
     */
    int getMailerType();

    boolean hasMailerSerial();

    long getMailerSerial();

    boolean hasSenderType();

    String getSenderType();

    ByteString getSenderTypeBytes();

    boolean hasSenderId();

    String getSenderId();

    ByteString getSenderIdBytes();

    boolean hasReceiverType();

    String getReceiverType();

    ByteString getReceiverTypeBytes();

    boolean hasReceiverId();

    String getReceiverId();

    ByteString getReceiverIdBytes();

    boolean hasRequestSet();

    QdMailer$qd_request getRequestSet();

    QdMailer$qd_requestOrBuilder getRequestSetOrBuilder();

    boolean hasResponseSet();

    QdMailer$qd_response getResponseSet();

    QdMailer$qd_responseOrBuilder getResponseSetOrBuilder();

    boolean hasNotifySet();

    QdMailer$qd_notify getNotifySet();

    QdMailer$qd_notifyOrBuilder getNotifySetOrBuilder();

    boolean hasAckSet();

    QdMailer$qd_ack getAckSet();

    QdMailer$qd_ackOrBuilder getAckSetOrBuilder();

    boolean hasServiceId();

    String getServiceId();

    ByteString getServiceIdBytes();
}
