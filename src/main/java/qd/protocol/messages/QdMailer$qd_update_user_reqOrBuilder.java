package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by the message and its builder. When no entries were received, the list is
 * empty and the count is 0.
 */
public interface QdMailer$qd_update_user_reqOrBuilder extends
		MessageOrBuilder {

	/**
	 * <code>repeated .qd_kv user_attributes = 1;</code>
	 */
	List<QdMessage$qd_kv> getUserAttributesList();

	/**
	 * <code>repeated .qd_kv user_attributes = 1;</code>
	 */
	QdMessage$qd_kv getUserAttributes(int index);

	/**
	 * <code>repeated .qd_kv user_attributes = 1;</code>
	 */
	int getUserAttributesCount();

	/**
	 * <code>repeated .qd_kv user_attributes = 1;</code>
	 */
	List<? extends QdMessage$qd_kvOrBuilder> getUserAttributesOrBuilderList();

	/**
	 * <code>repeated .qd_kv user_attributes = 1;</code>
	 */
	QdMessage$qd_kvOrBuilder getUserAttributesOrBuilder(int index);
}
