package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the request and its builder. The String getters decode UTF-8 from the stored
 * bytes, and the Bytes getters return the encoded form. Unset fields read as empty or 0, so check
 * the matching has method to tell absent from empty.
 */
public interface PayMailer$pay_consume_reqOrBuilder extends MessageOrBuilder {

    /**
     * <code>required string consumption_id = 2;</code>
     */
    String getConsumptionId();

    /**
     * <code>required string consumption_id = 2;</code>
     */
    ByteString getConsumptionIdBytes();

    /**
     * <code>optional uint32 diamond_consume = 3;</code>
     */
    int getDiamondConsume();

    /**
     * <code>optional bytes extra = 4;</code>
     */
    ByteString getExtra();

    /**
     * <code>required string service_id = 1;</code>
     */
    String getServiceId();

    /**
     * <code>required string service_id = 1;</code>
     */
    ByteString getServiceIdBytes();

    /**
     * <code>required string consumption_id = 2;</code>
     */
    boolean hasConsumptionId();

    /**
     * <code>optional uint32 diamond_consume = 3;</code>
     */
    boolean hasDiamondConsume();

    /**
     * <code>optional bytes extra = 4;</code>
     */
    boolean hasExtra();

    /**
     * <code>required string service_id = 1;</code>
     */
    boolean hasServiceId();

}
