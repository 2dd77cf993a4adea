/*
 * Holds a protobuf response with a required uint32 result and a repeated string list, encoded and
 * decoded by the reflective ADAPTER built from the WireField annotations. Instances are immutable:
 * the constructor freezes a copy of the list. Changes go through newBuilder, which copies
 * everything back into a mutable Builder whose build call enforces the required field.
 */
package qd.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;

import okio.ByteString;

import java.util.List;

public final class gp_add_member_res extends Message<gp_add_member_res, gp_add_member_res.Builder> {
    public static final ProtoAdapter<gp_add_member_res> ADAPTER = ProtoAdapter.newMessageAdapter(gp_add_member_res.class);

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RESULT = 0;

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
     * 请求中JID非法时, 非法的 jid 列表
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> illegal_jid;

    public gp_add_member_res(Integer result, List<String> illegal_jid) {
        this(result, illegal_jid, ByteString.EMPTY);
    }

    public gp_add_member_res(Integer result, List<String> illegal_jid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
        // Stores an immutable copy, so later changes to the caller's list do not reach this
        // message.
        this.illegal_jid = Internal.immutableCopyOf("illegal_jid", illegal_jid);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof gp_add_member_res)) return false;
        gp_add_member_res o = (gp_add_member_res) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(result, o.result)
                && Internal.equals(illegal_jid, o.illegal_jid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, with zero meaning not yet computed; a hash
        // that happens to come out as zero is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            // Each field is folded in as result * 37 + hash, wrapping on int overflow; a null list
            // adds 1, the same as an empty list, whose hashCode is 1.
            result = result * 37 + (illegal_jid != null ? illegal_jid.hashCode() : 1);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder extends Message.Builder<gp_add_member_res, Builder> {
        public Integer result;

        public List<String> illegal_jid;

        public Builder() {
            // Starts with an empty mutable list so illegal_jid entries can be added before build.
            illegal_jid = Internal.newMutableList();
        }

        public Builder(gp_add_member_res message) {
            if (message == null) return;
            addUnknownFields(message.unknownFields());
            this.result = message.result;
            // A copy, so editing the builder's list leaves the original message unchanged.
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
         * 请求中JID非法时, 非法的 jid 列表
         */
        public Builder illegal_jid(List<String> illegal_jid) {
            // Throws on any null element but keeps the caller's list itself; the copy happens in
            // the constructor at build time.
            Internal.checkElementsNotNull(illegal_jid);
            this.illegal_jid = illegal_jid;
            return this;
        }

        @Override
        public gp_add_member_res build() {
            // result is the only required field; an empty illegal_jid list is valid.
            if (result == null) {
                throw Internal.missingRequiredFields(result, "result");
            }
            return new gp_add_member_res(result, illegal_jid, super.buildUnknownFields());
        }
    }
}
