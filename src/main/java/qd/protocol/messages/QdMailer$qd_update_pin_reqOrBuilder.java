package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the request and its builder. The has methods report presence, since the
 * getters return 0 or "" both when unset and when set to those values.
 */
public  interface QdMailer$qd_update_pin_reqOrBuilder extends
        MessageOrBuilder {

    // required uint32 pin_id = 1;
    /**
     * <code>required uint32 pin_id = 1;</code>
     */
    boolean hasPinId();
    /**
     * <code>required uint32 pin_id = 1;</code>
     */
    int getPinId();

    // required string pin_name = 2;
    /**
     * <code>required string pin_name = 2;</code>
     */
    boolean hasPinName();
    /**
     * <code>required string pin_name = 2;</code>
     */
    String getPinName();
    /**
     * <code>required string pin_name = 2;</code>
     */
    ByteString
    getPinNameBytes();
}
