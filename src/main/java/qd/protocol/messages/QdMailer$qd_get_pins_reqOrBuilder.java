/*
 * Read-only accessors that QdMailer$qd_get_pins_req implements for its field 1 entries, as a whole
 * list, by index or as a count.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface QdMailer$qd_get_pins_reqOrBuilder extends
        MessageOrBuilder {
    List<QdMessage$qd_kv> getPinAttributesList();

    QdMessage$qd_kv getPinAttributes(final int p0);

    int getPinAttributesCount();

    List<? extends QdMessage$qd_kvOrBuilder> getPinAttributesOrBuilderList();

    QdMessage$qd_kvOrBuilder getPinAttributesOrBuilder(final int p0);
}
