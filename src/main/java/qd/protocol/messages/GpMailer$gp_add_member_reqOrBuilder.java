/*
 * Read-only accessors for the group id and member ids, shared by the message and its builder; ids
 * can be read as String or as raw bytes.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface GpMailer$gp_add_member_reqOrBuilder
        extends MessageOrBuilder
{
    public abstract boolean hasGroupId();
    public abstract long getGroupId();
    public abstract List<String> getMemberIdsList();
    public abstract int getMemberIdsCount();
    public abstract String getMemberIds(int index);
    public abstract ByteString getMemberIdsBytes(int index);
}
