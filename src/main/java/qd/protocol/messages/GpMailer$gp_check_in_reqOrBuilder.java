/*
 * Read-only view of cause as text or raw bytes, shared by the message and its builder.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface GpMailer$gp_check_in_reqOrBuilder
  extends MessageOrBuilder
{
  public abstract String getCause();
  
  public abstract ByteString getCauseBytes();
  
  public abstract boolean hasCause();
}
