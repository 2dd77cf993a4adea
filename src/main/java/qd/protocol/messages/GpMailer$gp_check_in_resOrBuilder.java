/*
 * Read-only view of the result field: its presence flag and its value.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface GpMailer$gp_check_in_resOrBuilder extends MessageOrBuilder
{
    boolean hasResult();
    
    int getResult();
}
