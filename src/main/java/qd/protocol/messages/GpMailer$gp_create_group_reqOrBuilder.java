/*
 * Read-only view of a name, a repeated members list, a nested position and a type. The singular
 * fields each have a presence check, and the string fields have both String and raw ByteString
 * accessors.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GpMailer$gp_create_group_reqOrBuilder extends MessageOrBuilder
{
    boolean hasName();
    
    String getName();
    
    ByteString getNameBytes();
    
    List<String> getMembersList();
    
    int getMembersCount();
    
    String getMembers(final int index);
    
    ByteString getMembersBytes(final int index);
    
    boolean hasPosition();
    
    GpMailer$gp_position getPosition();
    
    GpMailer$gp_positionOrBuilder getPositionOrBuilder();
    
    boolean hasType();
    
    int getType();
}
