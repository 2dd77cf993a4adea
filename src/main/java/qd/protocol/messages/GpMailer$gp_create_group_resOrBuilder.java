/*
 * Read access to the result code and the id, each with a presence check.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface GpMailer$gp_create_group_resOrBuilder extends MessageOrBuilder {
    boolean hasResult();

    int getResult();

    boolean hasId();

    long getId();
}
