/*
 * Holds a protobuf message with a 64-bit id in field 1, which isInitialized requires to be
 * present, and a repeated list of QdMessage$qd_message entries in field 2, plus any unknown fields
 * read off the wire. Instances don't change once built: the parsing constructor reads tags into
 * the fields and then freezes the list, while builders pass values through the builder
 * constructor. isInitialized and getSerializedSize cache their answers in memo fields, and writeTo
 * relies on the size cache being filled first. Every static parseFrom and parseDelimitedFrom call
 * delegates to PARSER.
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

public final class QdMailer$qd_get_messages_res extends
        GeneratedMessage implements QdMailer$qd_get_messages_resOrBuilder {
    private static final long serialVersionUID = 0L;
    public static Parser<QdMailer$qd_get_messages_res> PARSER;
    public static final int LAST_MESSAGE_ID_FIELD_NUMBER = 1;
    public static final int MESSAGES_FIELD_NUMBER = 2;
    private static final QdMailer$qd_get_messages_res defaultInstance;
    /**
     * Presence bits: bit 0x1 records that lastMessageId_ is present. hasLastMessageId, writeTo and
     * getSerializedSize test only this bit, so a zero id with the bit set is still written.
     */
    int bitField0_;
    long lastMessageId_;
    List<QdMessage$qd_message> messages_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs and is never reset, which holds because no
     * method here changes the fields after construction.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;

    static {
        PARSER = new QdMailer$qd_get_messages_res$1();
        // The boolean constructor skips initFields, so the call below supplies 0 and the empty
        // list. bitField0_ stays 0, so the default instance reports hasLastMessageId false and
        // isInitialized false.
        defaultInstance = new QdMailer$qd_get_messages_res(true);
        QdMailer$qd_get_messages_res.defaultInstance.initFields();
    }

    /**
     * Builder path: both caches start at -1 and the unknown fields come from the builder. Field
     * values are not assigned here.
     */
    private QdMailer$qd_get_messages_res(final GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only for the default instance; the flag is ignored.
     */
    private QdMailer$qd_get_messages_res(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static QdMailer$qd_get_messages_res getDefaultInstance() {
        return QdMailer$qd_get_messages_res.defaultInstance;
    }

    public QdMailer$qd_get_messages_res getDefaultInstanceForType() {
        return QdMailer$qd_get_messages_res.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message: initFields sets defaults first, then each tag is dispatched until
     * readTag returns 0 at end of input or parseUnknownField returns false. Field 1 arrives as tag
     * 8 ((1 << 3) | 0, varint) and field 2 as tag 18 ((2 << 3) | 2, length-delimited). Any other
     * tag is kept in unknownFieldsBuilder, so writeTo can emit it again.
     */
    private QdMailer$qd_get_messages_res(final CodedInputStream stream, final ExtensionRegistryLite extensionRegistry) {
        try {
            int done = 0;
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            final UnknownFieldSet$Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // bit 2 marks that messages_ holds a mutable list created while parsing
            int mutableBits = 0;
            while (done == 0) {
                try {
                    try {
                        final int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = 1;
                                continue;
                            case 8:
                                // If tag 8 appears more than once, each occurrence overwrites the
                                // earlier value, so the last one read wins.
                                this.bitField0_ |= 1;
                                this.lastMessageId_ = stream.readUInt64();
                                continue;
                            case 18: {
                                // messages_ starts as the shared immutable empty list, so the
                                // first element swaps in a fresh ArrayList; later elements append
                                // to it in wire order.
                                if ((mutableBits & 2) != 2) {
                                    this.messages_ = new ArrayList<>();
                                    mutableBits |= 2;
                                }
                                this.messages_.add(stream.readMessage(QdMessage$qd_message.PARSER, extensionRegistry));
                                continue;
                            }
                            default:
                                if (!this.parseUnknownField(stream, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = 1;
                                }
                                continue;
                        }
                    } catch (final InvalidProtocolBufferException e) {
                        // Attaching this partial message lets the caller see what was parsed
                        // before the failure. Plain IOExceptions are wrapped the same way below.
                        throw e.setUnfinishedMessage(this);
                    } catch (final IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (final Throwable e) {
                    // The list is frozen on failure too, so the partial message handed out through
                    // setUnfinishedMessage has an unmodifiable list and its unknown fields filled
                    // in.
                    if ((mutableBits & 2) == 2) {
                        this.messages_ = Collections.unmodifiableList(this.messages_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                    throw e;
                }
            }
            // After a clean parse the list becomes unmodifiable. If no tag 18 was seen, it stays
            // the empty list from initFields.
            if ((mutableBits & 2) == 2) {
                this.messages_ = Collections.unmodifiableList(this.messages_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        } catch (final Throwable undeclared) {
            // rethrow never returns. Writing "throw" lets the compiler treat the constructor as
            // ending here, while the original exception, checked or not, passes out unchanged.
            throw rethrow(undeclared);
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_get_messages_res_descriptor;
    }

    /**
     * Binds reflective field access to this class and its builder lazily, on first use.
     */
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return QdMailer.internal_static_qd_get_messages_res_fieldAccessorTable
                .ensureFieldAccessorsInitialized(QdMailer$qd_get_messages_res.class,
                        QdMailer$qd_get_messages_res$Builder.class);
    }

    public Parser<QdMailer$qd_get_messages_res> getParserForType() {
        return QdMailer$qd_get_messages_res.PARSER;
    }

    public boolean hasLastMessageId() {
        // False for the default instance and for parsed input with no tag 8; in that case
        // getLastMessageId gives 0.
        return (this.bitField0_ & 0x1) == 0x1;
    }

    public long getLastMessageId() {
        return this.lastMessageId_;
    }

    /**
     * After parsing this is an unmodifiable list, or the empty list when no entries were read, so
     * callers can't add to it.
     */
    public List<QdMessage$qd_message> getMessagesList() {
        return this.messages_;
    }

    public List<? extends QdMessage$qd_messageOrBuilder> getMessagesOrBuilderList() {
        // Returns the same list object as getMessagesList, typed for read-only access.
        return this.messages_;
    }

    public int getMessagesCount() {
        return this.messages_.size();
    }

    public QdMessage$qd_message getMessages(final int n) {
        // Throws IndexOutOfBoundsException for n outside 0..getMessagesCount()-1.
        return this.messages_.get(n);
    }

    public QdMessage$qd_messageOrBuilder getMessagesOrBuilder(final int n) {
        return this.messages_.get(n);
    }

    private void initFields() {
        this.lastMessageId_ = 0L;
        this.messages_ = Collections.emptyList();
    }

    /**
     * Returns false when field 1 is absent or when any nested message fails its own check. The
     * result is cached: with 3 entries where the second fails, the loop stops at index 1 and
     * stores 0.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasLastMessageId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.getMessagesCount(); ++i) {
            if (!this.getMessages(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computing the size first fills the size caches here and in each nested message, so the
        // length prefixes writeMessage emits for field 2 reuse cached values.
        this.getSerializedSize();
        // Fields are written in number order with unknown fields last, matching what
        // getSerializedSize counts.
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeUInt64(1, this.lastMessageId_);
        }
        for (int i = 0; i < this.messages_.size(); ++i) {
            codedOutputStream.writeMessage(2, this.messages_.get(i));
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    public int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            // The cost is a tag byte plus a varint: an id of 300 takes 1 + 2 = 3 bytes.
            n = (0 + CodedOutputStream.computeUInt64Size(1, this.lastMessageId_));
        }
        for (int i = 0; i < this.messages_.size(); ++i) {
            // Each entry costs its tag, a varint length and the nested message's own size.
            n += CodedOutputStream.computeMessageSize(2, this.messages_.get(i));
        }
        return this.memoizedSerializedSize = n + this.getUnknownFields().getSerializedSize();
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Delegates Java serialization to the superclass's replacement object.
        return super.writeReplace();
    }

    public static QdMailer$qd_get_messages_res parseFrom(final ByteString byteString)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseFrom(byteString);
    }

    public static QdMailer$qd_get_messages_res parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static QdMailer$qd_get_messages_res parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseFrom(array);
    }

    public static QdMailer$qd_get_messages_res parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseFrom(array, extensionRegistryLite);
    }

    public static QdMailer$qd_get_messages_res parseFrom(final InputStream inputStream)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseFrom(inputStream);
    }

    public static QdMailer$qd_get_messages_res parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static QdMailer$qd_get_messages_res parseDelimitedFrom(final InputStream inputStream)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseDelimitedFrom(inputStream);
    }

    public static QdMailer$qd_get_messages_res parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static QdMailer$qd_get_messages_res parseFrom(final CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseFrom(codedInputStream);
    }

    public static QdMailer$qd_get_messages_res parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return QdMailer$qd_get_messages_res.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static QdMailer$qd_get_messages_res$Builder newBuilder() {
        return QdMailer$qd_get_messages_res$Builder.create();
    }

    public QdMailer$qd_get_messages_res$Builder newBuilderForType() {
        return newBuilder();
    }

    public static QdMailer$qd_get_messages_res$Builder newBuilder(final QdMailer$qd_get_messages_res qdMailer$qd_get_messages_res) {
        // Copies every field of the given message into a fresh builder.
        return newBuilder().mergeFrom(qdMailer$qd_get_messages_res);
    }

    public QdMailer$qd_get_messages_res$Builder toBuilder() {
        return newBuilder(this);
    }

    protected QdMailer$qd_get_messages_res$Builder newBuilderForType(final GeneratedMessage$BuilderParent generatedMessage$BuilderParent) {
        // Creates a builder attached to the given parent builder.
        return new QdMailer$qd_get_messages_res$Builder(generatedMessage$BuilderParent);
    }

    // Rethrows a checked exception from the parsing constructor without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails and the exception leaves with its
        // original type.
        throw (T) thrown;
    }

}
