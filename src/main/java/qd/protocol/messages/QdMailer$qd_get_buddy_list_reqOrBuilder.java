/*
 * Read access to repeated buddy attributes, each a QdMessage$qd_kv: as a whole list, by index, by
 * count, and as OrBuilder views.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface QdMailer$qd_get_buddy_list_reqOrBuilder extends MessageOrBuilder {

  List<QdMessage$qd_kv> 
      getBuddyAttributesList();
  QdMessage$qd_kv getBuddyAttributes(int index);
  int getBuddyAttributesCount();
  List<? extends QdMessage$qd_kvOrBuilder> 
      getBuddyAttributesOrBuilderList();
  QdMessage$qd_kvOrBuilder getBuddyAttributesOrBuilder(
      int index);
}
