package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its builder, so code can read id and the set entries
 * from either.
 */
public  interface GpMailer$gp_memberOrBuilder
        extends MessageOrBuilder {

    /**
     * <pre>
     * 通讯信息ID
     * </pre>
     */
    boolean hasId();

    /**
     * <pre>
     * 通讯信息ID
     * </pre>
     */
    String getId();

    /**
     * <pre>
     * 通讯信息ID
     * </pre>
     */
    ByteString
    getIdBytes();

    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    List<GpMailer$gp_kv>
    getSetList();
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    GpMailer$gp_kv getSet(int index);
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    int getSetCount();
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    List<? extends GpMailer$gp_kvOrBuilder>
    getSetOrBuilderList();
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    GpMailer$gp_kvOrBuilder getSetOrBuilder(
            int index);
}
