/*
 * Immutable protobuf message holding two required doubles, x (field 1) and y (field 2), each with
 * its own presence bit in bitField0_. The private stream constructor reads tags into those fields
 * and keeps unrecognized ones in an unknown-field set; builders and the static default instance
 * are the other ways an instance is made. isInitialized requires both coordinates to be present.
 * getSerializedSize and writeTo emit only the coordinates whose bits are set, followed by any
 * unknown fields, and the size is memoized on first use.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;

    public  final class GpMailer$gp_position extends
            GeneratedMessage
             implements GpMailer$gp_positionOrBuilder
    {
        // Use gp_position.newBuilder() to construct.
        private GpMailer$gp_position(GeneratedMessage$Builder<?> builder) {
            super(builder);
            // Copies the builder's unknown fields so unrecognized data survives the step from
            // builder to message.
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Skips initFields; the static block calls it right after, which gives 0.0 for both
         * coordinates.
         */
        private GpMailer$gp_position(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final GpMailer$gp_position defaultInstance;
        public static GpMailer$gp_position getDefaultInstance() {
            return defaultInstance;
        }

        public GpMailer$gp_position getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
            getUnknownFields() {
            return this.unknownFields;
        }
        private GpMailer$gp_position(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults come first: a coordinate absent from the input stays 0.0 with its presence
            // bit clear, so hasX or hasY reports false instead of treating the zero as read.
            initFields();
            UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 marks the end of the input.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unmatched tags are kept as unknown fields; when parseUnknownField
                            // returns false, parsing must stop and the loop ends.
                            if (!parseUnknownField(input, unknownFields,
                                                           extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 9 is field 1 with wire type 1 (1 << 3 | 1), a fixed 64-bit value
                        // read as a double; a second occurrence overwrites the first.
                        case 9: {
                            bitField0_ |= 0x00000001;
                            x_ = input.readDouble();
                            break;
                        }
                        // Tag 17 is field 2 with wire type 1 (2 << 3 | 1), read the same way into
                        // y.
                        case 17: {
                            bitField0_ |= 0x00000002;
                            y_ = input.readDouble();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The subclass exception is caught first; other I/O failures are wrapped so
                // callers see a single exception type, and both carry the partly read message.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so an unfinished message attached to an
                // exception still has its unknown fields built.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors$Descriptor
            getDescriptor() {
            return GpMailer.internal_static_gp_position_descriptor;
        }

        @Override
        protected GeneratedMessage$FieldAccessorTable
            internalGetFieldAccessorTable() {
            // Binds reflective field access to this class and its builder on first request; later
            // calls reuse the initialized table.
            return GpMailer.internal_static_gp_position_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    GpMailer$gp_position.class, GpMailer$gp_position$Builder.class);
        }

        /**
         * Shared parser that every static parseFrom and parseDelimitedFrom overload below
         * delegates to.
         */
        public static Parser<GpMailer$gp_position> PARSER =
            new GpMailer$gp_position$1();

        @Override
        public Parser<GpMailer$gp_position> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 marks x as present and bit 0x2 marks y; a set bit means the value was read or
         * assigned, even when it equals 0.0.
         */
        int bitField0_;
        // required double x = 1;
        public static final int X_FIELD_NUMBER = 1;
        double x_;
        /**
         * <pre>
         * 地图坐标
         * </pre>
         */
        public boolean hasX() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <pre>
         * 地图坐标
         * </pre>
         */
        public double getX() {
            // Returns 0.0 when x is absent; hasX tells absence apart from a real zero.
            return x_;
        }

        // required double y = 2;
        public static final int Y_FIELD_NUMBER = 2;
        double y_;
        public boolean hasY() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public double getY() {
            return y_;
        }

        private void initFields() {
            x_ = 0D;
            y_ = 0D;
        }
        /**
         * Memo states: -1 not yet checked, 0 a coordinate is missing, 1 both are present.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasX()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // For example, a message carrying only x (bitField0_ equal to 0x1) passes the x check,
            // fails here, and caches 0.
            if (!hasY()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Called for its side effect, which memoizes the size before any bytes are written.
            getSerializedSize();
            // A coordinate whose presence bit is clear is not written, so an incomplete message
            // serializes without it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeDouble(1, x_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, y_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each coordinate that is present costs 9 bytes: one tag byte plus eight bytes for the
            // double. With both present and no unknown fields, the result is 18.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeDoubleSize(1, x_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeDoubleSize(2, y_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static GpMailer$gp_position parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GpMailer$gp_position parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GpMailer$gp_position parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static GpMailer$gp_position parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static GpMailer$gp_position parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static GpMailer$gp_position parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static GpMailer$gp_position parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static GpMailer$gp_position parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static GpMailer$gp_position parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static GpMailer$gp_position parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GpMailer$gp_position$Builder newBuilder() { return GpMailer$gp_position$Builder.create(); }
        public GpMailer$gp_position$Builder newBuilderForType() { return newBuilder(); }
        public static GpMailer$gp_position$Builder newBuilder(GpMailer$gp_position prototype) {
            // Copies the prototype into a fresh builder through mergeFrom; the prototype itself is
            // left as it was.
            return newBuilder().mergeFrom(prototype);
        }
        public GpMailer$gp_position$Builder toBuilder() { return newBuilder(this); }

        @Override
        protected GpMailer$gp_position$Builder newBuilderForType(
                GeneratedMessage$BuilderParent parent) {
            GpMailer$gp_position$Builder builder = new GpMailer$gp_position$Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new GpMailer$gp_position(true);
            // Defaults are applied here because the no-init constructor skips initFields; the
            // default instance has no presence bits, so isInitialized returns false for it.
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:gp_position)
    }
