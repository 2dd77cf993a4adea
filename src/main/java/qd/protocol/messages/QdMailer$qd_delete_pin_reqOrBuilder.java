package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access to pin_ids. uint32 values above Integer.MAX_VALUE come back as negative ints.
 */
public interface QdMailer$qd_delete_pin_reqOrBuilder extends
		MessageOrBuilder {

	// repeated uint32 pin_ids = 1;
	/**
	 * <code>repeated uint32 pin_ids = 1;</code>
	 */
	List<Integer> getPinIdsList();

	/**
	 * <code>repeated uint32 pin_ids = 1;</code>
	 */
	int getPinIdsCount();

	/**
	 * <code>repeated uint32 pin_ids = 1;</code>
	 */
	int getPinIds(int index);
}
