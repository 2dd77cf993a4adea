/*
 * Read access to the group id with its presence check, and to member ids by index, as String or
 * raw bytes.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GpMailer$gp_delete_member_reqOrBuilder extends MessageOrBuilder {
    boolean hasGroupId();

    long getGroupId();

    List<String> getMemberIdsList();

    int getMemberIdsCount();

    String getMemberIds(final int p0);

    ByteString getMemberIdsBytes(final int p0);
}
