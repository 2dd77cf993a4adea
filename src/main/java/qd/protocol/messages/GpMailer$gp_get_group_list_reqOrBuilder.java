/*
 * Read accessors implemented by the gp_get_group_list_req message: the set entries by list, index
 * and count, and the fetch_members flag with its presence check.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface GpMailer$gp_get_group_list_reqOrBuilder extends MessageOrBuilder {

    List<GpMailer$gp_kv> getSetList();
    GpMailer$gp_kv getSet(int index);
    int getSetCount();
    List<? extends GpMailer$gp_kvOrBuilder>
    getSetOrBuilderList();
    GpMailer$gp_kvOrBuilder getSetOrBuilder(
            int index);

    boolean hasFetchMembers();
    boolean getFetchMembers();

}
