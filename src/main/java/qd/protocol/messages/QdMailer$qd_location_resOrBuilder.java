/*
 * Result value and presence, readable from message or builder.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_location_resOrBuilder extends MessageOrBuilder {
    int getResult();

    boolean hasResult();
}
