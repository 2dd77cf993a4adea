package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * getQdResult gives 0 when unset. Check hasQdResult first.
 */
public interface QdMailer$qd_update_user_resOrBuilder extends
		MessageOrBuilder {

	/**
	 * <code>required uint32 qd_result = 1;</code>
	 *
	 * Result of the update user request.
	 */
	boolean hasQdResult();

	/**
	 * <code>required uint32 qd_result = 1;</code>
	 *
	 * Result of the update user request.
	 */
	int getQdResult();
}
