/*
 * Read access to the response's result code and whether it was set.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface GpMailer$gp_update_group_resOrBuilder extends MessageOrBuilder {
  boolean hasResult();
  
  int getResult();
}
