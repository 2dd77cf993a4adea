package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

    /**
     * Read view shared by the request and its builder. Check hasGroup before relying on what
     * getGroup holds.
     */
    public interface GpMailer$gp_get_group_reqOrBuilder extends
            MessageOrBuilder {

        // required .gp_group group = 1;
        /**
         * required .gp_group group = 1;
         */
        boolean hasGroup();
        /**
         * required .gp_group group = 1;
         */
        GpMailer$gp_group getGroup();
        /**
         * required .gp_group group = 1;
         */
        GpMailer$gp_groupOrBuilder getGroupOrBuilder();
    }
