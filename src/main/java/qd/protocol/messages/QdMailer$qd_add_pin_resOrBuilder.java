package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. qd_result is required and pin_id is optional.
 */
public interface QdMailer$qd_add_pin_resOrBuilder extends MessageOrBuilder {

    // required uint32 qd_result = 1;
    boolean hasQdResult();

    int getQdResult();

    // optional uint32 pin_id = 2;
    boolean hasPinId();

    int getPinId();
}
