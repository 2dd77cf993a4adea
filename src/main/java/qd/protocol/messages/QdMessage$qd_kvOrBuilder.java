/*
 * Read accessors shared by the key/value message and its builder, key as String or bytes.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMessage$qd_kvOrBuilder extends MessageOrBuilder {

   boolean hasQdKey();

   String getQdKey();

   ByteString getQdKeyBytes();

   boolean hasQdValue();

   ByteString getQdValue();
}
