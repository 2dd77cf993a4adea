/*
 * Defines an immutable protobuf message that holds one required gp_group field. PARSER's
 * parsePartialFrom runs the private stream constructor, which reads the group, merges repeated
 * occurrences of it and sets bit 0x1 of bitField0_ once a group has been seen. The instance never
 * changes afterwards, so isInitialized and getSerializedSize memoize their results, and writeTo
 * fills the size cache before it writes the nested group. The builders, the default instance and
 * the static parseFrom overloads all lead back to these same fields.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

    public final class GpMailer$gp_get_group_req extends
            GeneratedMessage implements
            GpMailer$gp_get_group_reqOrBuilder {
        // Use GpMailer$gp_get_group_req.newBuilder() to construct.
        private GpMailer$gp_get_group_req(GeneratedMessage.Builder<?> builder) {
            super(builder);
            // Keeps the builder's unknown fields so that writeTo emits them again unchanged.
            this.unknownFields = builder.getUnknownFields();
        }
        private GpMailer$gp_get_group_req(boolean noInit) {
            // Called only from the static initializer; initFields then gives group_ its default,
            // and the empty unknown set adds no bytes when written.
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final GpMailer$gp_get_group_req defaultInstance;

        public static GpMailer$gp_get_group_req getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GpMailer$gp_get_group_req getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        private GpMailer$gp_get_group_req(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // group_ starts as the gp_group default instance, so getGroup never returns null even
            // when field 1 is absent; only hasGroup shows that it is missing.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognized fields are kept in unknownFields, and an end-group tag
                            // makes parseUnknownField return false, which ends the loop. The
                            // default label's position does not matter, because Java matches cases
                            // by value.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited (1<<3|2).
                        case 10: {
                            GpMailer$gp_group$Builder subBuilder = null;
                            // If field 1 was already read, the earlier group is held in a builder
                            // so that the new one merges onto it rather than replacing it: scalar
                            // fields set in the later copy win, and repeated fields are
                            // concatenated.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = group_.toBuilder();
                            }
                            group_ = input.readMessage(GpMailer$gp_group.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(group_);
                                // buildPartial skips the required-field check; completeness is
                                // judged later, once, by isInitialized.
                                group_ = subBuilder.buildPartial();
                            }
                            // Set only after the read succeeds, so a failure inside the nested
                            // group leaves the presence bit unset in the unfinished message.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so the caller can see what was read before
                // the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are rewrapped as the protobuf exception type, still carrying
                // the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every path, so the unfinished message attached to an exception also has
                // its unknown fields built.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return GpMailer.internal_static_gp_get_group_req_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GpMailer.internal_static_gp_get_group_req_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GpMailer$gp_get_group_req.class, GpMailer$gp_get_group_req$Builder.class);
        }

        /**
         * parsePartialFrom does no required-field check; the inherited parseFrom calls check
         * isInitialized afterwards and throw InvalidProtocolBufferException if group is missing or
         * incomplete.
         */
        public static Parser<GpMailer$gp_get_group_req> PARSER =
                new AbstractParser<GpMailer$gp_get_group_req>() {
                    public GpMailer$gp_get_group_req parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GpMailer$gp_get_group_req(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<GpMailer$gp_get_group_req> getParserForType() {
            return PARSER;
        }

        int bitField0_;
        public static final int GROUP_FIELD_NUMBER = 1;
        GpMailer$gp_group group_;

        /**
         * required .gp_group group = 1;
         */
        @Override
        public boolean hasGroup() {
            // Bit 0x1 is set only in the parsing constructor after a tag-10 group has been read;
            // getGroup cannot show absence, because it falls back to the default instance.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * required .gp_group group = 1;
         */
        @Override
        public GpMailer$gp_group getGroup() {
            // Returns the gp_group default instance when field 1 was absent, never null after
            // stream parsing.
            return group_;
        }

        /**
         * required .gp_group group = 1;
         */
        @Override
        public GpMailer$gp_groupOrBuilder getGroupOrBuilder() {
            return group_;
        }

        private void initFields() {
            group_ = GpMailer$gp_group.getDefaultInstance();
        }

        /**
         * -1 means not yet computed, 0 means false and 1 means true; caching holds because the
         * message is immutable.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // group must be present, and its own required fields must also be set; a group that is
            // present but incomplete still fails.
            if (!hasGroup()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getGroup().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache of this message and of the nested group before writeMessage
            // writes the group's length prefix.
            getSerializedSize();
            // An absent group writes nothing, and unknown fields follow it in the order they were
            // kept.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, group_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: a group whose own size is 5 bytes costs 1 tag byte, 1 length byte and 5
            // body bytes, for 7 in total, before any unknown fields are added.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, group_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static GpMailer$gp_get_group_req parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GpMailer$gp_get_group_req parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GpMailer$gp_get_group_req parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GpMailer$gp_get_group_req parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GpMailer$gp_get_group_req parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static GpMailer$gp_get_group_req parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes; at a clean end of stream it
         * returns null instead of throwing.
         */
        public static GpMailer$gp_get_group_req parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static GpMailer$gp_get_group_req parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static GpMailer$gp_get_group_req parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static GpMailer$gp_get_group_req parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GpMailer$gp_get_group_req$Builder newBuilder() { return GpMailer$gp_get_group_req$Builder.create(); }
        @Override
        public GpMailer$gp_get_group_req$Builder newBuilderForType() { return newBuilder(); }
        public static GpMailer$gp_get_group_req$Builder newBuilder(GpMailer$gp_get_group_req prototype) {
            // Merges prototype into a fresh builder, so the builder starts with prototype's group
            // and presence bit.
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public GpMailer$gp_get_group_req$Builder toBuilder() { return newBuilder(this); }

        @Override
        protected GpMailer$gp_get_group_req$Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            GpMailer$gp_get_group_req$Builder builder = new GpMailer$gp_get_group_req$Builder(parent);
            return builder;
        }

        static {
            // Built through the noInit constructor and then given its default group; both
            // default-instance getters return this one shared object.
            defaultInstance = new GpMailer$gp_get_group_req(true);
            defaultInstance.initFields();
        }
    }
