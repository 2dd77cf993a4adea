/*
 * Holds a login request as a protobuf message of ten fields, built from wire bytes by the private
 * stream constructor and turned back into bytes by writeTo. Which fields are present is tracked as
 * one bit per field in bitField0_, and writeTo and getSerializedSize emit a field only when its
 * bit is set. Text fields sit in Object slots that switch between ByteString and String as the two
 * kinds of getter are called. Validity and serialized size are each worked out once and memoized,
 * and the static parse and builder methods all delegate to PARSER or to the builder class.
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

public final class QdMailer$qd_login_req extends GeneratedMessage implements QdMailer$qd_login_reqOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Every static parseFrom and parseDelimitedFrom overload below, and getParserForType, hand off
     * to this one parser.
     */
    public static Parser<QdMailer$qd_login_req> PARSER = new QdMailer$qd_login_req$1();
    /**
     * Field n also owns bit 1 << (n - 1) of bitField0_, so field 4 uses mask 8 and field 10 uses
     * mask 512.
     */
    public static final int SERVER_RAM_FIELD_NUMBER = 1;
    public static final int SECRET_RAM_FIELD_NUMBER = 2;
    public static final int DEVICE_ID_FIELD_NUMBER = 3;
    public static final int APP_VERSION_FIELD_NUMBER = 4;
    public static final int NET_TYPE_FIELD_NUMBER = 5;
    public static final int APP_ID_FIELD_NUMBER = 6;
    public static final int HEART_FEQ_FIELD_NUMBER = 7;
    public static final int PLATFORM_FIELD_NUMBER = 8;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 9;
    public static final int AUTO_LOGIN_FIELD_NUMBER = 10;
    /**
     * Built with the no-init constructor, so its fields stay null until the static block at the
     * end of the class runs initFields on it.
     */
    private static final QdMailer$qd_login_req defaultInstance = new QdMailer$qd_login_req(true);
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits, one per field, set as each field is read from the wire.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; the getters store whichever form was last produced,
     * so code reading this slot must check its type before casting.
     */
    Object serverRam_;
    /**
     * Kept as raw bytes only; unlike the other text fields it is never converted to a String.
     */
    ByteString secretRam_;
    Object deviceId_;
    Object appVersion_;
    int netType_;
    int appId_;
    int heartFeq_;
    Object platform_;
    Object deviceType_;
    boolean autoLogin_;
    /**
     * Three states: -1 not yet checked, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize;

    /**
     * Starts with both caches unset and keeps the builder's unknown fields.
     */
    private QdMailer$qd_login_req(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only to create defaultInstance; leaves every value field null and uses the empty
     * unknown-field set.
     */
    private QdMailer$qd_login_req(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static QdMailer$qd_login_req getDefaultInstance() {
        return defaultInstance;
    }

    public QdMailer$qd_login_req getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, storing each known field and setting its presence bit; a
     * field that repeats in the input simply overwrites the earlier value.
     */
    private QdMailer$qd_login_req(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults go in first so fields absent from the input read as "" or 0 rather than null.
        this.initFields();
        UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            while (!done) {
                int tag;
                try {
                    // Each tag is (field number << 3) | wire type, so 10 is field 1
                    // length-delimited, 40 is field 5 varint and 80 is field 10 varint; 0 means
                    // the input has ended.
                    tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            // Stored as raw bytes; decoding to a String is deferred until
                            // getServerRam is first called.
                            this.serverRam_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.secretRam_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.deviceId_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.appVersion_ = input.readBytes();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            // readUInt32 returns a Java int, so wire values above
                            // Integer.MAX_VALUE show up as negative numbers.
                            this.netType_ = input.readUInt32();
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.appId_ = input.readUInt32();
                            break;
                        case 56:
                            this.bitField0_ |= 64;
                            this.heartFeq_ = input.readUInt32();
                            break;
                        case 66:
                            this.bitField0_ |= 128;
                            this.platform_ = input.readBytes();
                            break;
                        case 74:
                            this.bitField0_ |= 256;
                            this.deviceType_ = input.readBytes();
                            break;
                        case 80:
                            this.bitField0_ |= 512;
                            this.autoLogin_ = input.readBool();
                            break;
                        default:
                            // Unrecognized tags are kept in unknownFields so writeTo passes them
                            // through; a false return (an end-group tag) stops the loop.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching the partly filled message lets callers see which fields were read
                    // before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors are rewrapped so callers handle a single exception type.
                    throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs on failure as well, so the unfinished message attached to the exception still
            // has a built unknown-field set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_login_req_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return QdMailer.internal_static_qd_login_req_fieldAccessorTable.ensureFieldAccessorsInitialized(QdMailer$qd_login_req.class, QdMailer$qd_login_req$Builder.class);
    }

    public Parser<QdMailer$qd_login_req> getParserForType() {
        return PARSER;
    }

    public boolean hasServerRam() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
     * invalid bytes are decoded again on each call with replacement characters, and the raw bytes
     * stay in place so re-serializing leaves them unchanged.
     */
    public String getServerRam() {
        Object ref = this.serverRam_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.serverRam_ = s;
            }

            return s;
        }
    }

    /**
     * Reverse of getServerRam: encodes a cached String to UTF-8 once and stores the ByteString
     * back, so later size and write calls reuse it.
     */
    public ByteString getServerRamBytes() {
        Object ref = this.serverRam_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.serverRam_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasSecretRam() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Returns ByteString.EMPTY when the field was never set.
     */
    public ByteString getSecretRam() {
        return this.secretRam_;
    }

    public boolean hasDeviceId() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Same lazy String caching as getServerRam, applied to deviceId_.
     */
    public String getDeviceId() {
        Object ref = this.deviceId_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.deviceId_ = s;
            }

            return s;
        }
    }

    /**
     * Same lazy byte caching as getServerRamBytes.
     */
    public ByteString getDeviceIdBytes() {
        Object ref = this.deviceId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceId_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasAppVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Same lazy String caching as getServerRam, applied to appVersion_.
     */
    public String getAppVersion() {
        Object ref = this.appVersion_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.appVersion_ = s;
            }

            return s;
        }
    }

    public ByteString getAppVersionBytes() {
        Object ref = this.appVersion_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.appVersion_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasNetType() {
        return (this.bitField0_ & 16) == 16;
    }

    /**
     * Returns 0 when absent, so hasNetType is the only way to tell an absent field from an
     * explicit 0.
     */
    public int getNetType() {
        return this.netType_;
    }

    public boolean hasAppId() {
        return (this.bitField0_ & 32) == 32;
    }

    public int getAppId() {
        return this.appId_;
    }

    public boolean hasHeartFeq() {
        return (this.bitField0_ & 64) == 64;
    }

    public int getHeartFeq() {
        return this.heartFeq_;
    }

    public boolean hasPlatform() {
        return (this.bitField0_ & 128) == 128;
    }

    /**
     * Same lazy String caching as getServerRam, applied to platform_.
     */
    public String getPlatform() {
        Object ref = this.platform_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.platform_ = s;
            }

            return s;
        }
    }

    public ByteString getPlatformBytes() {
        Object ref = this.platform_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.platform_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasDeviceType() {
        return (this.bitField0_ & 256) == 256;
    }

    /**
     * Same lazy String caching as getServerRam, applied to deviceType_.
     */
    public String getDeviceType() {
        Object ref = this.deviceType_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.deviceType_ = s;
            }

            return s;
        }
    }

    public ByteString getDeviceTypeBytes() {
        Object ref = this.deviceType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceType_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasAutoLogin() {
        return (this.bitField0_ & 512) == 512;
    }

    /**
     * Returns false when absent; check hasAutoLogin to tell the two apart.
     */
    public boolean getAutoLogin() {
        return this.autoLogin_;
    }

    /**
     * Sets the default for every field without touching the presence bits, so all has methods stay
     * false.
     */
    private void initFields() {
        this.serverRam_ = "";
        this.secretRam_ = ByteString.EMPTY;
        this.deviceId_ = "";
        this.appVersion_ = "";
        this.netType_ = 0;
        this.appId_ = 0;
        this.heartFeq_ = 0;
        this.platform_ = "";
        this.deviceType_ = "";
        this.autoLogin_ = false;
    }

    /**
     * Only fields 1 to 4 are required; fields 5 to 10 may be missing. For example, a message
     * lacking only appVersion stores 0 here on the first call and every later call returns false
     * without re-checking.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else if (!this.hasServerRam()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasSecretRam()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasDeviceId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasAppVersion()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first caches it and, through the Bytes getters, replaces any cached
        // String with its ByteString before the writes below.
        this.getSerializedSize();
        // Fields are written in ascending field-number order, each only when its presence bit is
        // set.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getServerRamBytes());
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.secretRam_);
        }

        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getDeviceIdBytes());
        }

        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.getAppVersionBytes());
        }

        if ((this.bitField0_ & 16) == 16) {
            output.writeUInt32(5, this.netType_);
        }

        if ((this.bitField0_ & 32) == 32) {
            output.writeUInt32(6, this.appId_);
        }

        if ((this.bitField0_ & 64) == 64) {
            output.writeUInt32(7, this.heartFeq_);
        }

        if ((this.bitField0_ & 128) == 128) {
            output.writeBytes(8, this.getPlatformBytes());
        }

        if ((this.bitField0_ & 256) == 256) {
            output.writeBytes(9, this.getDeviceTypeBytes());
        }

        if ((this.bitField0_ & 512) == 512) {
            output.writeBool(10, this.autoLogin_);
        }

        // Unknown fields kept from parsing go last, after all known fields.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Sums the wire size of each present field plus the unknown fields and caches it; for example
     * a present serverRam of "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all, and a
     * present autoLogin adds 2.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, this.getServerRamBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.secretRam_);
            }

            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.getDeviceIdBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, this.getAppVersionBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, this.netType_);
            }

            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeUInt32Size(6, this.appId_);
            }

            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeUInt32Size(7, this.heartFeq_);
            }

            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(8, this.getPlatformBytes());
            }

            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeBytesSize(9, this.getDeviceTypeBytes());
            }

            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBoolSize(10, this.autoLogin_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Hands Java serialization to GeneratedMessage.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload passes its input, plus the extension registry where given, straight
     * to PARSER.
     */
    public static QdMailer$qd_login_req parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_login_req parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_login_req parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_login_req parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_login_req parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_login_req parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can share a stream.
     */
    public static QdMailer$qd_login_req parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMailer$qd_login_req parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_login_req parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_login_req parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_login_req$Builder newBuilder() {
        return QdMailer$qd_login_req$Builder.create();
    }

    public QdMailer$qd_login_req$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies every field of prototype into a fresh builder through mergeFrom.
     */
    public static QdMailer$qd_login_req$Builder newBuilder(QdMailer$qd_login_req prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public QdMailer$qd_login_req$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to a parent builder, so changes to it are reported to that
     * parent.
     */
    protected QdMailer$qd_login_req$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        QdMailer$qd_login_req$Builder builder = new QdMailer$qd_login_req$Builder(parent);
        return builder;
    }

    static {
        // Runs after defaultInstance has been created, filling its null fields so getters on the
        // default instance return "" and 0 rather than null.
        defaultInstance.initFields();
    }
}
