/*
 * Holds a protobuf key-value pair with a required string key and an optional bytes value, encoded
 * by ADAPTER from the WireField annotations. The message is immutable; newBuilder copies it into a
 * Builder, and build rejects a null key.
 */
package qd.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class gp_kv extends Message<gp_kv, gp_kv.Builder> {
    public static final ProtoAdapter<gp_kv> ADAPTER = ProtoAdapter.newMessageAdapter(gp_kv.class);

    private static final long serialVersionUID = 0L;

    public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

    public static final String DEFAULT_KEY = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String key;

    /**
     * Optional, so it may be null; equals and hashCode both handle that case.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString value;

    public gp_kv(String key, ByteString value) {
        this(key, value, ByteString.EMPTY);
    }

    public gp_kv(String key, ByteString value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        // Both references are stored as given; String and ByteString values cannot change
        // afterwards.
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof gp_kv)) return false;
        gp_kv o = (gp_kv) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(key, o.key)
                && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computed once and cached in the base class; a null key or value adds 0 to the fold, so
        // key "a" with a null value hashes as (h * 37 + 97) * 37, where h is the hash of the
        // unknown fields.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (key != null ? key.hashCode() : 0);
            result = result * 37 + (value != null ? value.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder extends Message.Builder<gp_kv, Builder> {
        public String key;

        public ByteString value;

        public Builder() {
        }

        /**
         * Copies the fields and, through addUnknownFields, the unknown fields; a null message gives
         * an empty builder.
         */
        public Builder(gp_kv message) {
            if (message == null) return;
            addUnknownFields(message.unknownFields());
            this.key = message.key;
            this.value = message.value;
        }

        /**
         * Setters only assign and return this for chaining; a null key is caught later by build.
         */
        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(ByteString value) {
            this.value = value;
            return this;
        }

        @Override
        public gp_kv build() {
            // key is the only required field; a builder with only value set throws here.
            if (key == null) {
                throw Internal.missingRequiredFields(key, "key");
            }
            return new gp_kv(key, value, super.buildUnknownFields());
        }
    }
}
