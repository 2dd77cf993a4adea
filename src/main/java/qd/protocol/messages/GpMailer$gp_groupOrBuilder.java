/*
 * Read-only view shared by a group message and its builder: presence checks for id and
 * fetchMembers, plus list, count and indexed access to the kv and member entries, each available
 * as messages or as OrBuilder views.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GpMailer$gp_groupOrBuilder extends MessageOrBuilder {
    boolean getFetchMembers();

    long getId();

    GpMailer$gp_member getMembers(int i);

    int getMembersCount();

    List<GpMailer$gp_member> getMembersList();

    GpMailer$gp_memberOrBuilder getMembersOrBuilder(int i);

    List<? extends GpMailer$gp_memberOrBuilder> getMembersOrBuilderList();

    GpMailer$gp_kv getSet(int i);

    int getSetCount();

    List<GpMailer$gp_kv> getSetList();

    GpMailer$gp_kvOrBuilder getSetOrBuilder(int i);

    List<? extends GpMailer$gp_kvOrBuilder> getSetOrBuilderList();

    boolean hasFetchMembers();

    boolean hasId();
}
