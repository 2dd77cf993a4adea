package qd.protocol.messages;

/**
 * Read access shared by the message and its builder. getResult returns 0 when the field is absent,
 * so check hasResult first. result must be set for the message to count as initialized.
 */
public interface QdMailer$qd_get_user_list_resOrBuilder extends
        com.google.protobuf.MessageOrBuilder {
    // required uint32 result = 1;
    /**
     * <code>required uint32 result = 1;</code>
     */
    boolean hasResult();

    /**
     * <code>required uint32 result = 1;</code>
     */
    int getResult();

    // repeated qd_user user_list = 2;
    /**
     * <code>repeated qd_user user_list = 2;</code>
     */
    java.util.List<QdMessage$qd_user> getUserListList();

    /**
     * <code>repeated qd_user user_list = 2;</code>
     */
    QdMessage$qd_user getUserList(int index);

    /**
     * <code>repeated qd_user user_list = 2;</code>
     */
    int getUserListCount();

    /**
     * <code>repeated qd_user user_list = 2;</code>
     */
    java.util.List<? extends QdMessage$qd_userOrBuilder> getUserListOrBuilderList();

    /**
     * <code>repeated qd_user user_list = 2;</code>
     */
    QdMessage$qd_userOrBuilder getUserListOrBuilder(int index);
}
