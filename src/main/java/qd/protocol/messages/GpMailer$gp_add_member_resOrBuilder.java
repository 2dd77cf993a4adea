/*
 * Read-only view of the result field, shared by the message and its builder.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public abstract interface GpMailer$gp_add_member_resOrBuilder
  extends MessageOrBuilder
{
  public abstract int getResult();
  
  public abstract boolean hasResult();
}
