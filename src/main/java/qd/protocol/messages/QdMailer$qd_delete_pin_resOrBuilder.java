package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read qd_result only after hasQdResult returns true, since otherwise it reads 0.
 */
public interface QdMailer$qd_delete_pin_resOrBuilder extends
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
