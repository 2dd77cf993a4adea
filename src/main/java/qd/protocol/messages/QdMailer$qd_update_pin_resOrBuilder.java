package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the response and its builder. hasQdResult tells an unset qd_result from an
 * explicit 0.
 */
public  interface QdMailer$qd_update_pin_resOrBuilder extends
        MessageOrBuilder {

    // required uint32 qd_result = 1;
    /**
     * <code>required uint32 qd_result = 1;</code>
     */
    boolean hasQdResult();
    /**
     * <code>required uint32 qd_result = 1;</code>
     */
    int getQdResult();
}
