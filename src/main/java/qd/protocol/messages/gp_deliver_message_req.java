/*
 * Holds a protobuf group-message delivery request with three required fields (a uint64 group id, a
 * uint32 message type and a bytes body) and three optional ones (a uint32 group state, bytes extra
 * data and a string source). ADAPTER derives the encoding from the WireField annotations. Messages
 * are immutable. newBuilder copies one into a Builder, whose setters assign and return the builder
 * so calls chain, and build refuses to construct a message while any required field is null.
 */
package qd.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class gp_deliver_message_req extends Message<gp_deliver_message_req, gp_deliver_message_req.Builder> {
    public static final ProtoAdapter<gp_deliver_message_req> ADAPTER = ProtoAdapter.newMessageAdapter(gp_deliver_message_req.class);

    private static final long serialVersionUID = 0L;

    /**
     * Declared defaults for the fields; the constructor never substitutes them, so an absent
     * optional field stays null.
     */
    public static final Long DEFAULT_GROUP_ID = 0L;

    public static final Integer DEFAULT_MESSAGE_TYPE = 0;

    /**
     * 消息体
     */
    public static final ByteString DEFAULT_MESSAGE_BODY = ByteString.EMPTY;

    /**
     * 群状态
     */
    public static final Integer DEFAULT_GROUP_STATE = 0;

    /**
     * 额外信息
     */
    public static final ByteString DEFAULT_MESSAGE_EXTRA = ByteString.EMPTY;

    public static final String DEFAULT_SOURCE = "";

    /**
     * 群 id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long group_id;

    /**
     * 群消息类型
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer message_type;

    /**
     * 消息体
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.REQUIRED
    )
    public final ByteString message_body;

    /**
     * 群状态
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer group_state;

    /**
     * 额外信息
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString message_extra;

    /**
     * 消息源
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String source;

    public gp_deliver_message_req(Long group_id, Integer message_type, ByteString message_body,
                                  Integer group_state, ByteString message_extra, String source) {
        this(group_id, message_type, message_body, group_state, message_extra, source, ByteString.EMPTY);
    }

    public gp_deliver_message_req(Long group_id, Integer message_type, ByteString message_body,
                                  Integer group_state, ByteString message_extra, String source,
                                  ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.message_type = message_type;
        // No field here is a list, so nothing is copied; the references are stored as given, and
        // String and okio ByteString values cannot be changed afterwards.
        this.message_body = message_body;
        this.group_state = group_state;
        this.message_extra = message_extra;
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof gp_deliver_message_req)) return false;
        gp_deliver_message_req o = (gp_deliver_message_req) other;
        // Equality needs all six fields and the unknown fields to match; Internal.equals treats
        // two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(message_type, o.message_type)
                && Internal.equals(message_body, o.message_body)
                && Internal.equals(group_state, o.group_state)
                && Internal.equals(message_extra, o.message_extra)
                && Internal.equals(source, o.source);
    }

    @Override
    public int hashCode() {
        // Cached in the base class with zero as the not-computed marker; because the message is
        // immutable, the first result stays valid.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
            result = result * 37 + (message_body != null ? message_body.hashCode() : 0);
            result = result * 37 + (group_state != null ? group_state.hashCode() : 0);
            result = result * 37 + (message_extra != null ? message_extra.hashCode() : 0);
            // Six folds of result * 37 + field hash in field order, with int overflow wrapping;
            // reordering these lines would change every hash value, though equal messages would
            // still match.
            result = result * 37 + (source != null ? source.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Public mutable fields mirror the message; setters assign without validation, so all checks
     * happen in build.
     */
    public static final class Builder extends Message.Builder<gp_deliver_message_req, Builder> {
        public Long group_id;

        public Integer message_type;

        public ByteString message_body;

        public Integer group_state;

        public ByteString message_extra;

        public String source;

        /**
         * Leaves every field null, so build fails until group_id, message_type and message_body
         * are all set.
         */
        public Builder() {
        }

        public Builder(gp_deliver_message_req message) {
            // addUnknownFields carries over the unknown fields, so a rebuilt copy keeps them.
            if (message == null) return;
            addUnknownFields(message.unknownFields());
            this.group_id = message.group_id;
            this.message_type = message.message_type;
            this.message_body = message.message_body;
            this.group_state = message.group_state;
            this.message_extra = message.message_extra;
            this.source = message.source;
        }

        /**
         * 群 id
         */
        public Builder group_id(Long group_id) {
            this.group_id = group_id;
            return this;
        }

        /**
         * 群消息类型
         */
        public Builder message_type(Integer message_type) {
            this.message_type = message_type;
            return this;
        }

        /**
         * 消息体
         */
        public Builder message_body(ByteString message_body) {
            // Any non-null ByteString satisfies the required check in build, whatever its length.
            this.message_body = message_body;
            return this;
        }

        /**
         * 群状态
         */
        public Builder group_state(Integer group_state) {
            // Optional: null is allowed, and a null field is left out of the encoded message.
            this.group_state = group_state;
            return this;
        }

        /**
         * 额外信息
         */
        public Builder message_extra(ByteString message_extra) {
            this.message_extra = message_extra;
            return this;
        }

        /**
         * 消息源
         */
        public Builder source(String source) {
            this.source = source;
            return this;
        }

        @Override
        public gp_deliver_message_req build() {
            // All three required fields are passed together, so one exception can name every
            // missing field, not just the first.
            if (group_id == null || message_type == null || message_body == null) {
                throw Internal.missingRequiredFields(group_id, "group_id", message_type, "message_type",
                        message_body, "message_body");
            }
            // Unknown fields gathered in the builder, including those copied from a source
            // message, are attached to the new message.
            return new gp_deliver_message_req(group_id, message_type, message_body, group_state,
                    message_extra, source, super.buildUnknownFields());
        }
    }
}
