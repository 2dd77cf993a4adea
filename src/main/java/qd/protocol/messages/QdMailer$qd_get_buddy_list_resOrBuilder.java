/*
 * Read access used by QdMailer$qd_get_buddy_list_res: whether qd_result is present, its value, and
 * the buddies as a list, by index and by count.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface QdMailer$qd_get_buddy_list_resOrBuilder extends MessageOrBuilder {

  boolean hasQdResult();
  int getQdResult();

  List<QdMailer$qd_buddy> getBuddiesList();
  QdMailer$qd_buddy getBuddies(int index);
  int getBuddiesCount();
  List<? extends QdMailer$qd_buddyOrBuilder> 
      getBuddiesOrBuilderList();
  QdMailer$qd_buddyOrBuilder getBuddiesOrBuilder(
      int index);
}
