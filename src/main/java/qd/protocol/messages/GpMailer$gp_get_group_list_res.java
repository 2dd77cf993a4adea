/*
 * Defines an immutable protobuf message that holds a required uint32 result, a repeated list of
 * gp_group entries and an optional uint32 timestamp. PARSER's parsePartialFrom runs the private
 * stream constructor, which fills these fields and records in bitField0_ which of the two scalars
 * were present. Nothing changes after construction, so isInitialized and getSerializedSize cache
 * their answers in memo fields, and writeTo counts on the size cache being filled before it writes
 * the nested groups. The has methods report presence, while the get methods return 0 or an empty
 * list when a field was absent.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

    public final class GpMailer$gp_get_group_list_res extends
            GeneratedMessage implements
            GpMailer$gp_get_group_list_resOrBuilder {
        // Use GpMailer$gp_get_group_list_res.newBuilder() to construct.
        private GpMailer$gp_get_group_list_res(GeneratedMessage.Builder<?> builder) {
            super(builder);
            // Keeps the unknown fields collected by the builder so that writeTo writes them back
            // out unchanged.
            this.unknownFields = builder.getUnknownFields();
        }
        private GpMailer$gp_get_group_list_res(boolean noInit) {
            // Called only from the static initializer; initFields sets the field values
            // afterwards, and the empty unknown set means the default instance writes no extra
            // bytes.
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final GpMailer$gp_get_group_list_res defaultInstance;

        public static GpMailer$gp_get_group_list_res getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GpMailer$gp_get_group_list_res getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        private GpMailer$gp_get_group_list_res(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every field starts at its default (0, empty list, 0), so a field missing from the
            // input reads as that default, and bitField0_ stays 0 so the has methods report
            // absence.
            initFields();
            // The local bit 0x2 records whether groups_ has been replaced by a growable ArrayList;
            // it is separate from bitField0_, whose 0x2 bit means the timestamp is present.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left by 3, with the wire type in the
                    // low bits; readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognized fields are kept in unknownFields, and parseUnknownField
                            // returns false on an end-group tag, which also stops the loop. The
                            // default label sits before the other cases, but Java matches by
                            // value, so tags 8, 18 and 24 still reach their own cases.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with the varint wire type (1<<3|0). A repeated
                        // occurrence overwrites the earlier value, and because uint32 is held in a
                        // Java int, a wire value of 4294967295 reads back as -1.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            result_ = input.readUInt32();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2<<3|2); each occurrence appends
                        // one parsed gp_group, keeping input order.
                        case 18: {
                            // initFields left an immutable empty list, so the first group must
                            // allocate an ArrayList before add can work; later groups reuse that
                            // list.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                groups_ = new ArrayList<GpMailer$gp_group>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            groups_.add(input.readMessage(GpMailer$gp_group.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 24 is field 3 with the varint wire type (3<<3|0); it sets the
                        // timestamp presence bit, and a later occurrence overwrites an earlier
                        // one.
                        case 24: {
                            bitField0_ |= 0x00000002;
                            timestamp_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so a caller can see what
                // was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O error is rewrapped as the protobuf exception type the parser
                // declares, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message exposes an
                // unmodifiable list and a built unknown-field set.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    groups_ = Collections.unmodifiableList(groups_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return GpMailer.internal_static_gp_get_group_list_res_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GpMailer.internal_static_gp_get_group_list_res_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GpMailer$gp_get_group_list_res.class, GpMailer$gp_get_group_list_res$Builder.class);
        }

        /**
         * parsePartialFrom skips the required-field check; the inherited parseFrom and
         * parseDelimitedFrom on this parser check isInitialized after parsing and throw
         * InvalidProtocolBufferException when result is missing.
         */
        public static Parser<GpMailer$gp_get_group_list_res> PARSER =
                new AbstractParser<GpMailer$gp_get_group_list_res>() {
                    public GpMailer$gp_get_group_list_res parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GpMailer$gp_get_group_list_res(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<GpMailer$gp_get_group_list_res> getParserForType() {
            return PARSER;
        }

        int bitField0_;
        public static final int RESULT_FIELD_NUMBER = 1;
        int result_;

        /**
         * required uint32 result = 1;
         *
         * <pre>
         * result
         * </pre>
         */
        @Override
        public boolean hasResult() {
            // Bit 0x1 is set in the parsing constructor when tag 8 was read; when it is false,
            // getResult returns 0, which is the same value an explicit 0 on the wire gives.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * required uint32 result = 1;
         *
         * <pre>
         * result
         * </pre>
         */
        @Override
        public int getResult() {
            return result_;
        }

        public static final int GROUPS_FIELD_NUMBER = 2;
        List<GpMailer$gp_group> groups_;

        /**
         * repeated .gp_group groups = 2;
         */
        @Override
        public List<GpMailer$gp_group> getGroupsList() {
            // After stream parsing this is either the unmodifiable list built by the parser or the
            // immutable empty list, so callers cannot add to it.
            return groups_;
        }

        /**
         * repeated .gp_group groups = 2;
         */
        @Override
        public List<? extends GpMailer$gp_groupOrBuilder>
        getGroupsOrBuilderList() {
            return groups_;
        }

        /**
         * repeated .gp_group groups = 2;
         */
        @Override
        public int getGroupsCount() {
            return groups_.size();
        }

        /**
         * repeated .gp_group groups = 2;
         */
        @Override
        public GpMailer$gp_group getGroups(int index) {
            // The index must lie in 0 to getGroupsCount()-1; List.get throws
            // IndexOutOfBoundsException otherwise.
            return groups_.get(index);
        }

        /**
         * repeated .gp_group groups = 2;
         */
        @Override
        public GpMailer$gp_groupOrBuilder getGroupsOrBuilder(
                int index) {
            return groups_.get(index);
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        int timestamp_;

        /**
         * optional uint32 timestamp = 3;
         */
        @Override
        public boolean hasTimestamp() {
            // When this is false getTimestamp returns 0, so only this method tells an absent
            // timestamp from a transmitted 0.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * optional uint32 timestamp = 3;
         */
        @Override
        public int getTimestamp() {
            return timestamp_;
        }

        /**
         * Shared by the stream constructor and the default-instance initializer; the empty list it
         * sets cannot be added to, which is why the parser swaps it out before adding.
         */
        private void initFields() {
            result_ = 0;
            groups_ = Collections.emptyList();
            timestamp_ = 0;
        }

        /**
         * -1 means not yet computed, 0 means false and 1 means true; caching is valid because the
         * message never changes after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // result is required, so a message without it is incomplete. An empty groups list
            // passes, but each gp_group that is present must itself be complete.
            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getGroupsCount(); i++) {
                if (!getGroups(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache for this message, and for the nested groups through
            // computeMessageSize, before writeMessage needs each group's length prefix.
            getSerializedSize();
            // Fields are written in field-number order and then the unknown fields; an absent
            // result or timestamp writes nothing.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, result_);
            }
            for (int i = 0; i < groups_.size(); i++) {
                output.writeMessage(2, groups_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(3, timestamp_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: with result 0 present, no groups, no timestamp and no unknown fields, the
            // size is 1 tag byte plus 1 varint byte, which gives 2.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt32Size(1, result_);
            }
            for (int i = 0; i < groups_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, groups_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeUInt32Size(3, timestamp_);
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

        public static GpMailer$gp_get_group_list_res parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GpMailer$gp_get_group_list_res parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GpMailer$gp_get_group_list_res parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GpMailer$gp_get_group_list_res parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GpMailer$gp_get_group_list_res parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static GpMailer$gp_get_group_list_res parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes; at a clean end of stream
         * it returns null rather than throwing.
         */
        public static GpMailer$gp_get_group_list_res parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static GpMailer$gp_get_group_list_res parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static GpMailer$gp_get_group_list_res parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static GpMailer$gp_get_group_list_res parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GpMailer$gp_get_group_list_res$Builder newBuilder() { return GpMailer$gp_get_group_list_res$Builder.create(); }
        @Override
        public GpMailer$gp_get_group_list_res$Builder newBuilderForType() { return newBuilder(); }
        public static GpMailer$gp_get_group_list_res$Builder newBuilder(GpMailer$gp_get_group_list_res prototype) {
            // Starts from an empty builder and merges prototype into it, so the builder begins
            // with prototype's field values and presence bits.
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public GpMailer$gp_get_group_list_res$Builder toBuilder() { return newBuilder(this); }

        @Override
        protected GpMailer$gp_get_group_list_res$Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            GpMailer$gp_get_group_list_res$Builder builder = new GpMailer$gp_get_group_list_res$Builder(parent);
            return builder;
        }

        static {
            // Built through the noInit constructor and then given default values;
            // getDefaultInstance and getDefaultInstanceForType both return this one shared object.
            defaultInstance = new GpMailer$gp_get_group_list_res(true);
            defaultInstance.initFields();
        }
    }
