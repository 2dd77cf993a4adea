/*
 * Read-only view of the result field, shared by the message and its builder.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public abstract interface GpMailer$gp_accept_blackout_resOrBuilder
        extends MessageOrBuilder
{
    public abstract boolean hasResult();
    public abstract int getResult();
}
