/*
 * Read-only view shared by the reply message and its builder, with presence checks and getters for
 * result, group and timestamp.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface GpMailer$gp_get_group_resOrBuilder extends MessageOrBuilder {
    GpMailer$gp_group getGroup();

    GpMailer$gp_groupOrBuilder getGroupOrBuilder();

    int getResult();

    int getTimestamp();

    boolean hasGroup();

    boolean hasResult();

    boolean hasTimestamp();
}
