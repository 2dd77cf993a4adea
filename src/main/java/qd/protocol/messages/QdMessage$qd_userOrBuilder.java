/*
 * Read-only accessors shared by the message and its builder: presence checks for `jid` and
 * `result`, `jid` as text or as raw bytes, and the `set` entries by index or as a whole list.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface QdMessage$qd_userOrBuilder
    extends MessageOrBuilder {

  // required string jid = 1;
  boolean hasJid();
  String getJid();
  ByteString
      getJidBytes();

  // optional uint32 result = 2;
  boolean hasResult();
  int getResult();

  // repeated .qd_kv set = 3;
  List<QdMessage$qd_kv> 
      getSetList();
  QdMessage$qd_kv getSet(int index);
  int getSetCount();
  List<? extends QdMessage$qd_kvOrBuilder> 
      getSetOrBuilderList();
  QdMessage$qd_kvOrBuilder getSetOrBuilder(
      int index);
}
