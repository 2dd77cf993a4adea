package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view implemented by both the message and its Builder, so reading code can accept
 * either. The has-methods tell an unset field from a zero value.
 */
public interface PayMailer$pay_consume_resOrBuilder extends MessageOrBuilder {

	// required uint32 result = 1;
	/**
	 * <code>required uint32 result = 1;</code>
	 */
	boolean hasResult();
	/**
	 * <code>required uint32 result = 1;</code>
	 */
	int getResult();

	// optional uint32 diamond_consume = 2;
	/**
	 * <code>optional uint32 diamond_consume = 2;</code>
	 * 
	 * <pre>
	 *消耗钻石数量
	 * </pre>
	 */
	boolean hasDiamondConsume();
	/**
	 * <code>optional uint32 diamond_consume = 2;</code>
	 * 
	 * <pre>
	 *消耗钻石数量
	 * </pre>
	 */
	int getDiamondConsume();

	// optional uint32 diamond_remain = 3;
	/**
	 * <code>optional uint32 diamond_remain = 3;</code>
	 * 
	 * <pre>
	 *剩余钻石数量
	 * 
	 * </pre>
	 */
	boolean hasDiamondRemain();
	/**
	 * <code>optional uint32 diamond_remain = 3;</code>
	 * 
	 * <pre>
	 *剩余钻石数量
	 * 
	 * </pre>
	 */
	int getDiamondRemain();
}
