package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

    /**
     * Read view shared by the response and its builder. Check hasResult and hasTimestamp, since
     * the getters return 0 both when a field is unset and when it is set to 0.
     */
    public interface GpMailer$gp_get_group_list_resOrBuilder extends
            MessageOrBuilder {

        // required uint32 result = 1;
        /**
         * required uint32 result = 1;
         *
         * <pre>
         * result
         * </pre>
         */
        boolean hasResult();
        /**
         * required uint32 result = 1;
         *
         * <pre>
         * result
         * </pre>
         */
        int getResult();

        // repeated .gp_group groups = 2;
        /**
         * repeated .gp_group groups = 2;
         */
        List<GpMailer$gp_group> 
        getGroupsList();
        /**
         * repeated .gp_group groups = 2;
         */
        GpMailer$gp_group getGroups(int index);
        /**
         * repeated .gp_group groups = 2;
         */
        int getGroupsCount();
        /**
         * repeated .gp_group groups = 2;
         */
        List<? extends GpMailer$gp_groupOrBuilder> 
        getGroupsOrBuilderList();
        /**
         * repeated .gp_group groups = 2;
         */
        GpMailer$gp_groupOrBuilder getGroupsOrBuilder(
                int index);

        // optional uint32 timestamp = 3;
        /**
         * optional uint32 timestamp = 3;
         */
        boolean hasTimestamp();
        /**
         * optional uint32 timestamp = 3;
         */
        int getTimestamp();
    }
