/*
 * Holds a protobuf message whose only declared field is a repeated list of QdMessage$qd_kv entries
 * in field 1, plus unknown fields kept from the wire. The parsing constructor collects entries and
 * then freezes the list, while builders pass values through the builder constructor. isInitialized
 * and getSerializedSize cache their results, and writeTo fills the size cache before writing.
 * Every static parse method delegates to PARSER.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QdMailer$qd_get_pins_req extends
        GeneratedMessage implements QdMailer$qd_get_pins_reqOrBuilder {
    private static final long serialVersionUID = 0L;
    public static Parser<QdMailer$qd_get_pins_req> PARSER;
    public static final int PIN_ATTRIBUTES_FIELD_NUMBER = 1;
    private static final QdMailer$qd_get_pins_req defaultInstance;
    /**
     * Tri-state cache: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until first computed. No method here changes the fields afterwards, so the cached
     * value stays valid.
     */
    private int memoizedSerializedSize;
    /**
     * Holds the field 1 entries in wire order; it is the empty list by default.
     */
    List<QdMessage$qd_kv> pinAttributes_;
    private final UnknownFieldSet unknownFields;

    static {
        PARSER = new QdMailer$qd_get_pins_req$1();
        // The boolean constructor skips initFields, so the call after it sets pinAttributes_ to
        // the empty list and the getters never see null.
        defaultInstance = new QdMailer$qd_get_pins_req(true);
        QdMailer$qd_get_pins_req.defaultInstance.initFields();
    }

    /**
     * Builder path: both caches start at -1 and the unknown fields come from the builder.
     * pinAttributes_ is not assigned here.
     */
    private QdMailer$qd_get_pins_req(final GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only for the default instance; the flag is ignored.
     */
    private QdMailer$qd_get_pins_req(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static QdMailer$qd_get_pins_req getDefaultInstance() {
        return QdMailer$qd_get_pins_req.defaultInstance;
    }

    public QdMailer$qd_get_pins_req getDefaultInstanceForType() {
        return QdMailer$qd_get_pins_req.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input or parseUnknownField returns false. Field
     * 1 is length-delimited, so it arrives as tag 10 ((1 << 3) | 2). Every other tag, including a
     * varint tag 8, goes to unknownFieldsBuilder and is written back out by writeTo.
     */
    private QdMailer$qd_get_pins_req(final CodedInputStream stream, final ExtensionRegistryLite extensionRegistry) {
        try {
            int done = 0;
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            final UnknownFieldSet$Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // bit 1 marks that pinAttributes_ holds a mutable list created while parsing
            int mutableBits = 0;
            while (done == 0) {
                try {
                    try {
                        final int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = 1;
                                continue;
                            case 10: {
                                // The list from initFields is the immutable empty list, so the
                                // first entry replaces it with an ArrayList that later entries
                                // append to.
                                if ((mutableBits & 1) != 1) {
                                    this.pinAttributes_ = new ArrayList<>();
                                    mutableBits |= 1;
                                }
                                this.pinAttributes_.add(stream.readMessage(QdMessage$qd_kv.PARSER, extensionRegistry));
                                continue;
                            }
                            default:
                                if (!this.parseUnknownField(stream, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = 1;
                                }
                                continue;
                        }
                    } catch (final InvalidProtocolBufferException e) {
                        // The partial message travels with the exception, so callers can inspect
                        // what was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (final IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (final Throwable e) {
                    // The list is frozen before the exception leaves, so the partial message
                    // attached above never exposes a mutable list.
                    if ((mutableBits & 1) == 1) {
                        this.pinAttributes_ = Collections.unmodifiableList(this.pinAttributes_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                    throw e;
                }
            }
            // On success with no tag 10 seen, the empty list from initFields remains.
            if ((mutableBits & 1) == 1) {
                this.pinAttributes_ = Collections.unmodifiableList(this.pinAttributes_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        } catch (final Throwable undeclared) {
            // rethrow never returns. The throw keyword marks the end of the constructor for the
            // compiler, while the original exception passes out unchanged.
            throw rethrow(undeclared);
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_get_pins_req_descriptor;
    }

    /**
     * Reflective accessors are bound to this class and its builder lazily, on first call.
     */
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return QdMailer.internal_static_qd_get_pins_req_fieldAccessorTable
                .ensureFieldAccessorsInitialized(QdMailer$qd_get_pins_req.class,
                        QdMailer$qd_get_pins_req$Builder.class);
    }

    public Parser<QdMailer$qd_get_pins_req> getParserForType() {
        return QdMailer$qd_get_pins_req.PARSER;
    }

    public List<QdMessage$qd_kv> getPinAttributesList() {
        // Unmodifiable after parsing, or the empty list, so it can't be changed through this
        // getter.
        return this.pinAttributes_;
    }

    public List<? extends QdMessage$qd_kvOrBuilder> getPinAttributesOrBuilderList() {
        // Returns the same list object as getPinAttributesList, typed for read-only access.
        return this.pinAttributes_;
    }

    public int getPinAttributesCount() {
        return this.pinAttributes_.size();
    }

    public QdMessage$qd_kv getPinAttributes(final int n) {
        // Throws IndexOutOfBoundsException for n outside 0..getPinAttributesCount()-1.
        return this.pinAttributes_.get(n);
    }

    public QdMessage$qd_kvOrBuilder getPinAttributesOrBuilder(final int n) {
        return this.pinAttributes_.get(n);
    }

    private void initFields() {
        this.pinAttributes_ = Collections.<QdMessage$qd_kv>emptyList();
    }

    /**
     * No field here is checked for presence, so an empty message counts as initialized. The result
     * is false only when some entry fails its own check, and the answer is cached: with 4 entries
     * where the first fails, it stores 0 after one check.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        for (int i = 0; i < this.getPinAttributesCount(); ++i) {
            if (!this.getPinAttributes(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size caches here and in each entry first, so the length prefix writeMessage
        // puts before each entry comes from a cached size.
        this.getSerializedSize();
        for (int i = 0; i < this.pinAttributes_.size(); ++i) {
            codedOutputStream.writeMessage(1, this.pinAttributes_.get(i));
        }
        // Unknown fields go last, after field 1, matching the order in which getSerializedSize
        // adds them.
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    public int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        for (int i = 0; i < this.pinAttributes_.size(); ++i) {
            // Each entry adds one tag byte, a varint length and its own size: an entry of 5 bytes
            // costs 1 + 1 + 5 = 7.
            n += CodedOutputStream.computeMessageSize(1, this.pinAttributes_.get(i));
        }
        return this.memoizedSerializedSize = n + this.getUnknownFields().getSerializedSize();
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    public static QdMailer$qd_get_pins_req parseFrom(final ByteString byteString)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseFrom(byteString);
    }

    public static QdMailer$qd_get_pins_req parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static QdMailer$qd_get_pins_req parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseFrom(array);
    }

    public static QdMailer$qd_get_pins_req parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseFrom(array, extensionRegistryLite);
    }

    public static QdMailer$qd_get_pins_req parseFrom(final InputStream inputStream)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseFrom(inputStream);
    }

    public static QdMailer$qd_get_pins_req parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static QdMailer$qd_get_pins_req parseDelimitedFrom(final InputStream inputStream)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseDelimitedFrom(inputStream);
    }

    public static QdMailer$qd_get_pins_req parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static QdMailer$qd_get_pins_req parseFrom(final CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseFrom(codedInputStream);
    }

    public static QdMailer$qd_get_pins_req parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_pins_req.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static QdMailer$qd_get_pins_req$Builder newBuilder() {
        return QdMailer$qd_get_pins_req$Builder.create();
    }

    public QdMailer$qd_get_pins_req$Builder newBuilderForType() {
        return newBuilder();
    }

    public static QdMailer$qd_get_pins_req$Builder newBuilder(final QdMailer$qd_get_pins_req qdMailer$qd_get_pins_req) {
        // The returned builder starts as a copy of the given message's fields.
        return newBuilder().mergeFrom(qdMailer$qd_get_pins_req);
    }

    public QdMailer$qd_get_pins_req$Builder toBuilder() {
        return newBuilder(this);
    }

    protected QdMailer$qd_get_pins_req$Builder newBuilderForType(final GeneratedMessage$BuilderParent generatedMessage$BuilderParent) {
        // Creates a builder attached to the given parent builder.
        return new QdMailer$qd_get_pins_req$Builder(generatedMessage$BuilderParent);
    }

    // Rethrows a checked exception from the parsing constructor without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The erased, unchecked cast can't fail, so the exception keeps its original type.
        throw (T) thrown;
    }

}
