/*
 * Read access to the request's group field, implemented by the request message.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface GpMailer$gp_update_group_reqOrBuilder extends MessageOrBuilder {
  boolean hasGroup();
  
  GpMailer$gp_group getGroup();
  
  GpMailer$gp_groupOrBuilder getGroupOrBuilder();
}
