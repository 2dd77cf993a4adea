/*
 * Defines an immutable protobuf message with sixteen optional fields: fourteen strings and two
 * unsigned 32-bit integers. Instances come from three places. The parsing constructor reads wire
 * tags in a loop. The builder constructor takes values from a builder. The static default instance
 * has every field at its empty value. A single int bitmask, bitField0_, records which fields were
 * present. Every has-method tests it, and writeTo and getSerializedSize use it to decide what to
 * emit. String fields are held as either String or ByteString, and getters switch and cache the
 * form they return. Serialized size is computed once and memoized, and writeTo reads it before
 * writing.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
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
import java.io.ObjectStreamException;

/**
 * Getters may replace a field's String with a ByteString or the reverse. The encoded bytes stay
 * the same, so the has-bits and the memoized size stay valid across those swaps.
 */
public final class QdMessage$qd_login extends GeneratedMessage implements QdMessage$qd_loginOrBuilder {
    /**
     * Built with the no-init constructor, so its string fields are null until the static block at
     * the end calls initFields. Static initializers run in textual order, so that block must stay
     * after this declaration.
     */
    private static final QdMessage$qd_login defaultInstance = new QdMessage$qd_login(true);
    public static final int PASSWORD_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString of the same text. The same dual representation applies
     * to every Object-typed field below.
     */
    Object password_;
    public static final int CELLPHONE_FIELD_NUMBER = 2;
    Object cellphone_;
    public static final int PLATFORM_FIELD_NUMBER = 3;
    Object platform_;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 4;
    Object deviceType_;
    public static final int DEVICE_ID_FIELD_NUMBER = 5;
    Object deviceId_;
    public static final int DEVICE_TOKEN_FIELD_NUMBER = 6;
    Object deviceToken_;
    public static final int APP_VERSION_FIELD_NUMBER = 7;
    Object appVersion_;
    public static final int GENDER_FIELD_NUMBER = 8;
    Object gender_;
    public static final int AVATAR_FIELD_NUMBER = 9;
    Object avatar_;
    public static final int NICKNAME_FIELD_NUMBER = 10;
    Object nickname_;
    public static final int LABELS_FIELD_NUMBER = 11;
    Object labels_;
    public static final int TAGS_FIELD_NUMBER = 12;
    Object tags_;
    public static final int MOOD_FIELD_NUMBER = 13;
    Object mood_;
    public static final int STATE_FIELD_NUMBER = 14;
    /**
     * Holds an unsigned 32-bit wire value in a signed int. A wire value of 4294967295 reads back
     * as -1, and writeUInt32 re-encodes it as the same unsigned varint.
     */
    int state_;
    public static final int EXPIRE_IN_FIELD_NUMBER = 15;
    int expireIn_;
    public static final int BIRTHDAY_FIELD_NUMBER = 16;
    Object birthday_;
    /**
     * Bit n marks field number n+1 as present. Password uses bit 0, value 1, and birthday uses bit
     * 15, value 32768. A field parsed with an empty value still sets its bit, so has-methods
     * report presence, not non-emptiness.
     */
    int bitField0_;
    /**
     * Tri-state cache: -1 means not yet computed, 1 means true, and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until the first getSerializedSize call, which stores the total here.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    /**
     * Assigned in the parsing constructor's finally block, so even a partially parsed message
     * carries the unknown fields read so far.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * parsePartialFrom delegates to the private stream constructor. The inherited parseFrom
     * methods then run the isInitialized check, which always passes here.
     */
    public static Parser<QdMessage$qd_login> PARSER = new AbstractParser<QdMessage$qd_login>() {
        public QdMessage$qd_login parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new QdMessage$qd_login(input, extensionRegistry);
        }
    };

    /**
     * Used by the builder when it builds a message. Only the unknown fields are read here;
     * everything else comes through the super constructor.
     */
    private QdMessage$qd_login(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Skips initFields and uses the shared empty unknown-field set. It exists only to create
     * defaultInstance.
     */
    private QdMessage$qd_login(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static QdMessage$qd_login getDefaultInstance() {
        return defaultInstance;
    }

    public QdMessage$qd_login getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag and value pairs until it meets tag 0 (end of input) or a tag that
     * parseUnknownField refuses. A field number seen twice keeps the last value, because each case
     * overwrites its slot.
     */
    private QdMessage$qd_login(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs first so that fields absent from the input read as "" or 0 instead of null.
        this.initFields();
        // Collects tags that no case below matches, so they can be written back out unchanged by
        // writeTo.
        UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while(!done) {
                // Each tag is the field number shifted left by three, ORed with the wire type.
                // Wire type 2 is length-delimited and wire type 0 is varint.
                int tag = input.readTag();
                switch(tag) {
                    // readTag returns 0 at end of stream, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // 10 = (1 << 3) | 2: field 1, length-delimited. The raw ByteString is kept,
                    // and UTF-8 decoding is deferred to getPassword.
                    case 10:
                        // Sets the presence bit before reading. If readBytes throws, the bit is
                        // already set on the unfinished message attached to the exception.
                        this.bitField0_ |= 1;
                        this.password_ = input.readBytes();
                        break;
                    case 18:
                        this.bitField0_ |= 2;
                        this.cellphone_ = input.readBytes();
                        break;
                    case 26:
                        this.bitField0_ |= 4;
                        this.platform_ = input.readBytes();
                        break;
                    case 34:
                        this.bitField0_ |= 8;
                        this.deviceType_ = input.readBytes();
                        break;
                    case 42:
                        this.bitField0_ |= 16;
                        this.deviceId_ = input.readBytes();
                        break;
                    case 50:
                        this.bitField0_ |= 32;
                        this.deviceToken_ = input.readBytes();
                        break;
                    case 58:
                        this.bitField0_ |= 64;
                        this.appVersion_ = input.readBytes();
                        break;
                    case 66:
                        this.bitField0_ |= 128;
                        this.gender_ = input.readBytes();
                        break;
                    case 74:
                        this.bitField0_ |= 256;
                        this.avatar_ = input.readBytes();
                        break;
                    case 82:
                        this.bitField0_ |= 512;
                        this.nickname_ = input.readBytes();
                        break;
                    case 90:
                        this.bitField0_ |= 1024;
                        this.labels_ = input.readBytes();
                        break;
                    case 98:
                        this.bitField0_ |= 2048;
                        this.tags_ = input.readBytes();
                        break;
                    case 106:
                        this.bitField0_ |= 4096;
                        this.mood_ = input.readBytes();
                        break;
                    // 112 = (14 << 3) | 0: field 14 as a varint. The same value sent with a
                    // different wire type arrives as another tag and goes to the default branch.
                    case 112:
                        this.bitField0_ |= 8192;
                        this.state_ = input.readUInt32();
                        break;
                    case 120:
                        this.bitField0_ |= 16384;
                        this.expireIn_ = input.readUInt32();
                        break;
                    // 130 = (16 << 3) | 2. Field 16 is the first whose tag needs a two-byte
                    // varint, which is why the constants jump from 120.
                    case 130:
                        this.bitField0_ |= 32768;
                        this.birthday_ = input.readBytes();
                        break;
                    // parseUnknownField stores the field in unknownFields and returns true. It
                    // returns false for an end-group tag, which stops the loop as well.
                    default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partially filled message to the exception, so a caller can still
            // inspect the fields parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped so callers only ever see
            // InvalidProtocolBufferException, again carrying the partial message.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the final unknownFields field is always assigned
            // before the constructor exits.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMessage.internal_static_qd_login_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return QdMessage.internal_static_qd_login_fieldAccessorTable.ensureFieldAccessorsInitialized(QdMessage$qd_login.class, QdMessage$qd_login$Builder.class);
    }

    public Parser<QdMessage$qd_login> getParserForType() {
        return PARSER;
    }

    /**
     * Tests bit 0. When the bit is clear, getPassword still returns "" from initFields.
     */
    public boolean hasPassword() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * After parsing, the field holds a ByteString. The first call decodes it, and later calls
     * return the cached String.
     */
    public String getPassword() {
        Object ref = this.password_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            // Any non-String value here is assumed to be a ByteString. initFields, the parser and
            // the builder path are the sources that fill this slot.
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            // Caches the decoded String only for valid UTF-8. Invalid bytes keep the ByteString,
            // so every call decodes again, replacing bad sequences, and the original bytes stay
            // intact for writeTo.
            if (bs.isValidUtf8()) {
                this.password_ = s;
            }

            return s;
        }
    }

    /**
     * The reverse of getPassword. A cached String is re-encoded and the ByteString replaces it, so
     * alternating calls to the two getters switch the stored form each time.
     */
    public ByteString getPasswordBytes() {
        Object ref = this.password_;
        if (ref instanceof String) {
            // For a field at its default "", this yields an empty ByteString, which writeTo emits
            // only if bit 0 is set.
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.password_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Bit 1, value 2. The remaining string fields follow the same has, getter and bytes-getter
     * pattern, each with the next power of two.
     */
    public boolean hasCellphone() {
        return (this.bitField0_ & 2) == 2;
    }

    public String getCellphone() {
        Object ref = this.cellphone_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.cellphone_ = s;
            }

            return s;
        }
    }

    public ByteString getCellphoneBytes() {
        Object ref = this.cellphone_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.cellphone_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasPlatform() {
        return (this.bitField0_ & 4) == 4;
    }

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
        return (this.bitField0_ & 8) == 8;
    }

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

    public boolean hasDeviceId() {
        return (this.bitField0_ & 16) == 16;
    }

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

    public boolean hasDeviceToken() {
        return (this.bitField0_ & 32) == 32;
    }

    public String getDeviceToken() {
        Object ref = this.deviceToken_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.deviceToken_ = s;
            }

            return s;
        }
    }

    public ByteString getDeviceTokenBytes() {
        Object ref = this.deviceToken_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceToken_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasAppVersion() {
        return (this.bitField0_ & 64) == 64;
    }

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

    public boolean hasGender() {
        return (this.bitField0_ & 128) == 128;
    }

    public String getGender() {
        Object ref = this.gender_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.gender_ = s;
            }

            return s;
        }
    }

    public ByteString getGenderBytes() {
        Object ref = this.gender_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.gender_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasAvatar() {
        return (this.bitField0_ & 256) == 256;
    }

    public String getAvatar() {
        Object ref = this.avatar_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.avatar_ = s;
            }

            return s;
        }
    }

    public ByteString getAvatarBytes() {
        Object ref = this.avatar_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.avatar_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasNickname() {
        return (this.bitField0_ & 512) == 512;
    }

    public String getNickname() {
        Object ref = this.nickname_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.nickname_ = s;
            }

            return s;
        }
    }

    public ByteString getNicknameBytes() {
        Object ref = this.nickname_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.nickname_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasLabels() {
        return (this.bitField0_ & 1024) == 1024;
    }

    public String getLabels() {
        Object ref = this.labels_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.labels_ = s;
            }

            return s;
        }
    }

    public ByteString getLabelsBytes() {
        Object ref = this.labels_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.labels_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasTags() {
        return (this.bitField0_ & 2048) == 2048;
    }

    public String getTags() {
        Object ref = this.tags_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.tags_ = s;
            }

            return s;
        }
    }

    public ByteString getTagsBytes() {
        Object ref = this.tags_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.tags_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasMood() {
        return (this.bitField0_ & 4096) == 4096;
    }

    public String getMood() {
        Object ref = this.mood_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.mood_ = s;
            }

            return s;
        }
    }

    public ByteString getMoodBytes() {
        Object ref = this.mood_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.mood_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public boolean hasState() {
        return (this.bitField0_ & 8192) == 8192;
    }

    /**
     * Returns 0 when field 14 was absent, so hasState is the only way to tell an explicit 0 from a
     * missing value.
     */
    public int getState() {
        return this.state_;
    }

    public boolean hasExpireIn() {
        return (this.bitField0_ & 16384) == 16384;
    }

    /**
     * Like getState, this returns the raw int, so wire values above 2147483647 come back negative.
     */
    public int getExpireIn() {
        return this.expireIn_;
    }

    /**
     * Bit 15, value 32768, the highest bit this message uses in bitField0_.
     */
    public boolean hasBirthday() {
        return (this.bitField0_ & 32768) == 32768;
    }

    public String getBirthday() {
        Object ref = this.birthday_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.birthday_ = s;
            }

            return s;
        }
    }

    public ByteString getBirthdayBytes() {
        Object ref = this.birthday_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.birthday_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Gives every field its empty value and leaves bitField0_ alone, so has-methods stay false for
     * fields never set.
     */
    private void initFields() {
        this.password_ = "";
        this.cellphone_ = "";
        this.platform_ = "";
        this.deviceType_ = "";
        this.deviceId_ = "";
        this.deviceToken_ = "";
        this.appVersion_ = "";
        this.gender_ = "";
        this.avatar_ = "";
        this.nickname_ = "";
        this.labels_ = "";
        this.tags_ = "";
        this.mood_ = "";
        this.state_ = 0;
        this.expireIn_ = 0;
        this.birthday_ = "";
    }

    /**
     * There are no required fields, so the first call always records 1 and returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes present fields in ascending field-number order, then the unknown fields, which end up
     * after all known ones regardless of where they appeared in the input.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and memoizes the size before writing. The bytes getters it calls also convert
        // cached Strings to ByteStrings, so the writes below reuse those encodings.
        this.getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getPasswordBytes());
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getCellphoneBytes());
        }

        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getPlatformBytes());
        }

        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.getDeviceTypeBytes());
        }

        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, this.getDeviceIdBytes());
        }

        if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(6, this.getDeviceTokenBytes());
        }

        if ((this.bitField0_ & 64) == 64) {
            output.writeBytes(7, this.getAppVersionBytes());
        }

        if ((this.bitField0_ & 128) == 128) {
            output.writeBytes(8, this.getGenderBytes());
        }

        if ((this.bitField0_ & 256) == 256) {
            output.writeBytes(9, this.getAvatarBytes());
        }

        if ((this.bitField0_ & 512) == 512) {
            output.writeBytes(10, this.getNicknameBytes());
        }

        if ((this.bitField0_ & 1024) == 1024) {
            output.writeBytes(11, this.getLabelsBytes());
        }

        if ((this.bitField0_ & 2048) == 2048) {
            output.writeBytes(12, this.getTagsBytes());
        }

        if ((this.bitField0_ & 4096) == 4096) {
            output.writeBytes(13, this.getMoodBytes());
        }

        if ((this.bitField0_ & 8192) == 8192) {
            // Uses the same unsigned varint encoding that the parser read, so a negative int such
            // as -1 is written as five bytes.
            output.writeUInt32(14, this.state_);
        }

        if ((this.bitField0_ & 16384) == 16384) {
            output.writeUInt32(15, this.expireIn_);
        }

        if ((this.bitField0_ & 32768) == 32768) {
            output.writeBytes(16, this.getBirthdayBytes());
        }

        // Re-emits tags the parser did not recognise, so unknown data survives a parse and write
        // round trip.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Sums the encoded length of each present field plus the unknown fields, then caches the
     * total. The sum is reused safely because the message has no setters and the getters never
     * change the encoded bytes.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // A value other than -1 means an earlier call already computed it.
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // computeBytesSize counts the tag, a varint length and the payload. A password
                // "abc" costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeBytesSize(1, this.getPasswordBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.getCellphoneBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.getPlatformBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, this.getDeviceTypeBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, this.getDeviceIdBytes());
            }

            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, this.getDeviceTokenBytes());
            }

            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(7, this.getAppVersionBytes());
            }

            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(8, this.getGenderBytes());
            }

            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeBytesSize(9, this.getAvatarBytes());
            }

            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBytesSize(10, this.getNicknameBytes());
            }

            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeBytesSize(11, this.getLabelsBytes());
            }

            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeBytesSize(12, this.getTagsBytes());
            }

            if ((this.bitField0_ & 4096) == 4096) {
                size += CodedOutputStream.computeBytesSize(13, this.getMoodBytes());
            }

            if ((this.bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.computeUInt32Size(14, this.state_);
            }

            if ((this.bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.computeUInt32Size(15, this.expireIn_);
            }

            if ((this.bitField0_ & 32768) == 32768) {
                // Tag 130 takes two bytes, so a birthday of ten ASCII characters costs 2 + 1 + 10
                // = 13 bytes.
                size += CodedOutputStream.computeBytesSize(16, this.getBirthdayBytes());
            }

            // Adds the unknown fields' size so the total matches exactly what writeTo emits.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Delegates to GeneratedMessage, which substitutes a serialized form when Java serialization
     * writes this object.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All the parseFrom overloads forward to PARSER, which builds through the stream constructor
     * and then checks isInitialized. Since that check always passes, failures come only from
     * malformed input.
     */
    public static QdMessage$qd_login parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMessage$qd_login parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMessage$qd_login parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMessage$qd_login parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMessage$qd_login parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMessage$qd_login parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. Per AbstractParser, it
     * returns null if the stream is already at end of input before the prefix.
     */
    public static QdMessage$qd_login parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMessage$qd_login parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMessage$qd_login parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMessage$qd_login parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders are the only public way to create a non-default instance, because every constructor
     * here is private.
     */
    public static QdMessage$qd_login$Builder newBuilder() {
        return QdMessage$qd_login$Builder.create();
    }

    public QdMessage$qd_login$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype into it. toBuilder uses this to copy
     * the current message.
     */
    public static QdMessage$qd_login$Builder newBuilder(QdMessage$qd_login prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public QdMessage$qd_login$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Ties the new builder to a parent, for use when this message is edited as a nested field of
     * an enclosing builder.
     */
    protected QdMessage$qd_login$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new QdMessage$qd_login$Builder(parent);
    }

    static {
        // Fills the default instance's fields after its no-init construction, so
        // getDefaultInstance returns "" and 0 instead of null.
        defaultInstance.initFields();
    }
}
