package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. A getter returns 0 for an unset field, so use
 * the has method to tell an absent value from zero.
 */
public interface PayMailer$pay_certify_resOrBuilder extends MessageOrBuilder {

    /**
     * <code>optional uint32 diamond_pay = 2;</code>
     */
    int getDiamondPay();

    /**
     * <code>optional uint32 diamond_remain = 3;</code>
     */
    int getDiamondRemain();

    /**
     * <code>required uint32 result = 1;</code>
     */
    int getResult();

    /**
     * <code>optional uint32 diamond_pay = 2;</code>
     */
    boolean hasDiamondPay();

    /**
     * <code>optional uint32 diamond_remain = 3;</code>
     */
    boolean hasDiamondRemain();

    /**
     * <code>required uint32 result = 1;</code>
     */
    boolean hasResult();

}
