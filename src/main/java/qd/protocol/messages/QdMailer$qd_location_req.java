/*
 * Holds a location request as a protocol buffers message: longitude and latitude as doubles, both
 * needed for isInitialized to pass, plus an optional country-city code string. Instances come from
 * the builder, from the shared default instance, or from the private stream constructor that
 * PARSER drives; every static parseFrom overload delegates to PARSER. Whether each field was set
 * is tracked in bitField0_, which the has methods, writeTo and getSerializedSize all consult, so
 * an unset field is neither reported nor written even when its value equals the default. The
 * validity check and the encoded size are each computed once and then cached on the instance.
 */
package qd.protocol.messages;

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

public final class QdMailer$qd_location_req extends GeneratedMessage implements QdMailer$qd_location_reqOrBuilder {
    public static final int COUNTRY_CITY_CODE_FIELD_NUMBER = 3;
    public static final int LATITUDE_FIELD_NUMBER = 2;
    public static final int LONGITUDE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared parser; its parse calls end in the private stream constructor below.
     */
    public static Parser<QdMailer$qd_location_req> PARSER = new QdMailer$qd_location_req$1();
    /**
     * Built without running initFields; the static block below fills in the default values once
     * this field is assigned.
     */
    private static final QdMailer$qd_location_req defaultInstance = new QdMailer$qd_location_req(true);
    /**
     * Cached result of isInitialized: -1 means not yet checked, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached encoded size in bytes; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    /**
     * Presence bits: 1 for longitude, 2 for latitude, 4 for the country-city code. A field counts
     * as set only when its bit is on, not when its value differs from the default.
     */
    int bitField0_;
    double longitude_;
    private final UnknownFieldSet unknownFields;
    double latitude_;
    /**
     * Holds either a String or a ByteString; the two getters below swap it in place for whichever
     * form was last asked for.
     */
    Object countryCityCode_;

    static {
        // Gives the default instance zero coordinates and an empty code, with no presence bits
        // set.
        defaultInstance.initFields();
    }

    /**
     * Used when a builder builds a message; the builder's unknown fields are carried over.
     */
    private QdMailer$qd_location_req(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for the default instance; field values are left to the static initFields call.
     */
    private QdMailer$qd_location_req(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static QdMailer$qd_location_req getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public QdMailer$qd_location_req getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads fields until end of input; unknown tags are kept, and the unknown field set is built even when parsing fails.
    private QdMailer$qd_location_req(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults go in first, so any field missing from the input keeps zero or the empty
        // string.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag of 0 means the input has ended, which ends the loop normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A tag packs the field number and wire type as number * 8 + type; 9 is field
                    // 1 with the 64-bit type, and 17 is field 2 with the same type.
                    case 9:
                        this.bitField0_ |= 1;
                        this.longitude_ = input.readDouble();
                        break;
                    case 17:
                        this.bitField0_ |= 2;
                        this.latitude_ = input.readDouble();
                        break;
                    // 26 is field 3 with the length-delimited type; the bytes are kept raw and
                    // only decoded as UTF-8 when the string getter is first called.
                    case 26:
                        this.bitField0_ |= 4;
                        this.countryCityCode_ = input.readBytes();
                        break;
                    default:
                        // A false return means an end-group tag was reached, so reading stops
                        // there; otherwise the unknown field has been stored and reading goes on.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so a caller can inspect what was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other I/O failure is rewrapped as a protocol buffer exception, so callers only
            // handle one exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_location_req_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links the descriptor to this class and its builder for reflective field access; the
        // table is set up on first use.
        return QdMailer.internal_static_qd_location_req_fieldAccessorTable.ensureFieldAccessorsInitialized(QdMailer$qd_location_req.class, QdMailer$qd_location_req$Builder.class);
    }

    @Override
    public Parser<QdMailer$qd_location_req> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasLongitude() {
        // Reads presence bit 1; a longitude of 0.0 that was explicitly set still reports true.
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public double getLongitude() {
        return this.longitude_;
    }

    @Override
    public boolean hasLatitude() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public double getLatitude() {
        return this.latitude_;
    }

    @Override
    public boolean hasCountryCityCode() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Decodes the stored bytes on first call. The decoded String replaces the bytes only when they
     * are valid UTF-8; otherwise the raw bytes stay, so invalid input is returned unchanged by the
     * bytes getter and is decoded again on each call here.
     */
    @Override
    public String getCountryCityCode() {
        Object ref = this.countryCityCode_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.countryCityCode_ = s;
        }
        return s;
    }

    @Override
    public ByteString getCountryCityCodeBytes() {
        // Encodes a stored String as UTF-8 once and keeps the ByteString, so later calls and
        // serialization reuse it.
        Object ref = this.countryCityCode_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.countryCityCode_ = b;
        return b;
    }

    private void initFields() {
        this.longitude_ = 0.0d;
        this.latitude_ = 0.0d;
        this.countryCityCode_ = "";
    }

    /**
     * Only longitude and latitude are checked; the country-city code may be absent. The answer is
     * cached in memoizedIsInitialized.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasLongitude()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasLatitude()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the value itself is not used here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeDouble(1, this.longitude_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeDouble(2, this.latitude_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // Written from the byte form, which also caches the encoded bytes in countryCityCode_.
            output.writeBytes(3, getCountryCityCodeBytes());
        }
        // Unknown fields read during parsing are written back after the known fields, so they
        // survive a read and write.
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached after the first call. Each set double costs 1 tag byte plus 8 value bytes; for
     * example, both coordinates set and code "AB" give 9 + 9 + (1 tag + 1 length + 2) = 22 bytes,
     * plus any unknown fields.
     */
    @Override
    public int getSerializedSize() {
        int i;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0 + (((this.bitField0_ & 1) == 1 ? CodedOutputStream.computeDoubleSize(1, this.longitude_) : 0) + 0);
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeDoubleSize(2, this.latitude_);
        }
        if ((this.bitField0_ & 4) == 4) {
            i = size2 + CodedOutputStream.computeBytesSize(3, getCountryCityCodeBytes());
        } else {
            i = size2;
        }
        int size3 = i + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static QdMailer$qd_location_req parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_location_req parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_location_req parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_location_req parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_location_req parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_location_req parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message, so several
     * messages can share one stream.
     */
    public static QdMailer$qd_location_req parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMailer$qd_location_req parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_location_req parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_location_req parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_location_req$Builder newBuilder() {
        return QdMailer$qd_location_req$Builder.create();
    }

    @Override
    public QdMailer$qd_location_req$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a new builder and merges every set field and unknown field of the prototype into it.
     */
    public static QdMailer$qd_location_req$Builder newBuilder(QdMailer$qd_location_req prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public QdMailer$qd_location_req$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Used when this message is nested in another builder, so changes can be reported to the
     * parent.
     */
    @Override
    protected QdMailer$qd_location_req$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        QdMailer$qd_location_req$Builder builder = new QdMailer$qd_location_req$Builder(parent);
        return builder;
    }
}
