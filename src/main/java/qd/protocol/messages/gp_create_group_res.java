/*
 * Holds a protobuf response with a required uint32 result, an optional uint64 id and a repeated
 * string list, encoded and decoded by ADAPTER from the WireField annotations. Objects are
 * immutable and compared by all fields plus unknown fields. To change one, newBuilder copies it
 * into a Builder, and build checks that result is set before constructing a new instance.
 */
package qd.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;

import okio.ByteString;

import java.util.List;

public final class gp_create_group_res extends Message<gp_create_group_res, gp_create_group_res.Builder> {
    public static final ProtoAdapter<gp_create_group_res> ADAPTER = ProtoAdapter.newMessageAdapter(gp_create_group_res.class);

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RESULT = 0;

    /**
     * Declared default for id; the constructor leaves an absent id null rather than setting it to
     * this value.
     */
    public static final Long DEFAULT_ID = 0L;

    /**
     * 结果
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer result;

    /**
     * 群 id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long id;

    /**
     * 建群时，成员 JID 非法，
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> illegal_jid;

    public gp_create_group_res(Integer result, Long id, List<String> illegal_jid) {
        this(result, id, illegal_jid, ByteString.EMPTY);
    }

    public gp_create_group_res(Integer result, Long id, List<String> illegal_jid,
                               ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
        this.id = id;
        // Frozen copy of the given list, so the caller can keep mutating its own list.
        this.illegal_jid = Internal.immutableCopyOf("illegal_jid", illegal_jid);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof gp_create_group_res)) return false;
        // The unknown fields take part in equality along with the declared fields.
        gp_create_group_res o = (gp_create_group_res) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(result, o.result)
                && Internal.equals(id, o.id)
                && Internal.equals(illegal_jid, o.illegal_jid);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero in the cached base-class field means not computed yet, so the fold below runs on
        // the first call and the value is reused afterwards.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            // Null scalars add 0 and a null list adds 1; for example a running value of 10 and an
            // id hashing to 3 gives 10 * 37 + 3 = 373 before the list is folded in.
            result = result * 37 + (illegal_jid != null ? illegal_jid.hashCode() : 1);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder extends Message.Builder<gp_create_group_res, Builder> {
        public Integer result;

        public Long id;

        public List<String> illegal_jid;

        public Builder() {
            // An empty list, not null, lets repeated entries be set from the start.
            illegal_jid = Internal.newMutableList();
        }

        public Builder(gp_create_group_res message) {
            if (message == null) return;
            addUnknownFields(message.unknownFields());
            this.result = message.result;
            this.id = message.id;
            // Copied so that builder edits do not touch the source message.
            this.illegal_jid = Internal.copyOf("illegal_jid", message.illegal_jid);
        }

        /**
         * 结果
         */
        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * 群 id
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        /**
         * 建群时，成员 JID 非法，
         */
        public Builder illegal_jid(List<String> illegal_jid) {
            // Null elements throw here; the list is stored as given and copied only when build
            // constructs the message.
            Internal.checkElementsNotNull(illegal_jid);
            this.illegal_jid = illegal_jid;
            return this;
        }

        @Override
        public gp_create_group_res build() {
            // Only result is checked: a response without an id or with no illegal entries still
            // builds.
            if (result == null) {
                throw Internal.missingRequiredFields(result, "result");
            }
            return new gp_create_group_res(result, id, illegal_jid, super.buildUnknownFields());
        }
    }
}
