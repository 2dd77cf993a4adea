package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view implemented by both the message and its Builder. getProductId() and
 * getProductIdBytes() return the same field as a String or as UTF-8 bytes. Unset fields read as 0
 * or "".
 */
public interface PayMailer$pay_create_payment_reqOrBuilder
	extends
		MessageOrBuilder {

	// optional uint32 pay_platform_id = 1;
	/**
	 * <code>optional uint32 pay_platform_id = 1;</code>
	 * 
	 * <pre>
	 *渠道编号
	 * </pre>
	 */
	boolean hasPayPlatformId();
	/**
	 * <code>optional uint32 pay_platform_id = 1;</code>
	 * 
	 * <pre>
	 *渠道编号
	 * </pre>
	 */
	int getPayPlatformId();

	// optional string product_id = 2;
	/**
	 * <code>optional string product_id = 2;</code>
	 * 
	 * <pre>
	 *商品编号
	 * </pre>
	 */
	boolean hasProductId();
	/**
	 * <code>optional string product_id = 2;</code>
	 * 
	 * <pre>
	 *商品编号
	 * </pre>
	 */
	String getProductId();
	/**
	 * <code>optional string product_id = 2;</code>
	 * 
	 * <pre>
	 *商品编号
	 * </pre>
	 */
	ByteString getProductIdBytes();

	// optional uint32 product_num = 3;
	/**
	 * <code>optional uint32 product_num = 3;</code>
	 * 
	 * <pre>
	 *商品数量
	 * </pre>
	 */
	boolean hasProductNum();
	/**
	 * <code>optional uint32 product_num = 3;</code>
	 * 
	 * <pre>
	 *商品数量
	 * </pre>
	 */
	int getProductNum();
}
