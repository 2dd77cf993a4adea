/*
 * Holds one service message as an immutable protobuf message with eight fields, a presence bitmask
 * and any unrecognised fields kept from the wire. The private stream constructor decodes wire
 * bytes field by field, setting a bit in bitField0_ for each field it sees. getSerializedSize and
 * writeTo emit only the fields whose bit is set, in field-number order, followed by the unknown
 * fields. The two string fields are stored as either a String or a ByteString, and their getters
 * convert between the two forms lazily. The shared default instance has every field at its default
 * and no bit set.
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
import java.io.ObjectStreamException;

public final class QdMessage$qd_service_message extends GeneratedMessage implements QdMessage$qd_service_messageOrBuilder{

    /**
     * Shared instance with every field at its default and no presence bit set, built once in the
     * static block at the end.
     */
    private static final QdMessage$qd_service_message defaultInstance;

    /**
     * Wire field numbers, matching the tags in the parse constructor, where tag = number << 3 |
     * wire type; for example, body is 1 << 3 | 2 = 10 and type is 2 << 3 | 0 = 16.
     */
    public static final int MESSAGE_BODY_FIELD_NUMBER = 1;
    public static final int MESSAGE_TYPE_FIELD_NUMBER = 2;
    public static final int MESSAGE_ID_FIELD_NUMBER = 3;
    public static final int SENDER_JID_FIELD_NUMBER = 4;
    public static final int MESSAGE_TIME_FIELD_NUMBER = 5;
    public static final int MESSAGE_STATE_FIELD_NUMBER = 6;
    public static final int SENDER_NICKNAME_FIELD_NUMBER = 7;
    public static final int MESSAGE_EXTRA_FIELD_NUMBER = 8;

    /**
     * Presence bitmask: 1 body, 2 type, 4 id, 8 sender jid, 16 time, 32 state, 64 nickname, 128
     * extra. The has methods and both writers test these bits, so a field holding its default
     * value still counts as present when its bit is set.
     */
    int bitField0_;

    ByteString messageBody_;

    int messageType_;

    long messageId_;

    /**
     * Holds either a String or a ByteString, and the two sender jid getters swap it between those
     * forms.
     */
    Object senderJid_;

    int messageTime_;

    int messageState_;

    Object senderNickname_;

    ByteString messageExtra_;

    private static final long serialVersionUID = 0L;

    /**
     * Used by every static parseFrom and parseDelimitedFrom overload, and returned by
     * getParserForType.
     */
    public static Parser<QdMessage$qd_service_message> PARSER = new QdServiceMessageParser();

    /**
     * Fields whose tags this class does not handle, kept so that writeTo and getSerializedSize
     * reproduce them.
     */
    private final UnknownFieldSet unknownFields;

    /**
     * -1 means not yet computed, 0 means false and 1 means true; isInitialized sets it on its
     * first call.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Cached result of getSerializedSize, which stays -1 until the size is first computed.
     */
    private int memoizedSerializedSize = -1;


    /**
     * Takes only the builder's unknown fields; this constructor does not touch the field values or
     * bitField0_.
     */
    private QdMessage$qd_service_message(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the flag is ignored, and the fields get their values
     * from initFields afterwards.
     */
    private QdMessage$qd_service_message(boolean noInit){
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static QdMessage$qd_service_message getDefaultInstance(){
        return defaultInstance;
    }

    @Override
    public QdMessage$qd_service_message getDefaultInstanceForType(){
        return defaultInstance;
    }

    public  final UnknownFieldSet getUnknownFields(){
        return unknownFields;
    }

    /**
     * Reads tags until end of input or until parseUnknownField stops the loop, storing each known
     * field and setting its bit. A field number that repeats overwrites the earlier value, so the
     * last occurrence wins.
     */
    private QdMessage$qd_service_message(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException{
        // Sets the defaults first, so fields absent from the input read as empty bytes, zero or an
        // empty string.
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();

        try {

            while(!done){
                int tag = codedInputStream.readTag();
                switch(tag){
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unrecognised tags are copied into the unknown-field builder; a false
                        // return ends the loop, as at the end of an enclosing group.
                        if(!parseUnknownField(codedInputStream, unknownFieldSetBuilder, extensionRegistryLite,tag)){
                            done = true;
                        }
                        break;
                    case 10:
                        bitField0_ |= 1;
                        messageBody_ = codedInputStream.readBytes();
                        break;
                    case 16:
                        bitField0_ |= 2;
                        // The unsigned value is stored in a signed int, so 4294967295 on the wire
                        // reads as -1; time and state behave the same way.
                        messageType_ = codedInputStream.readUInt32();
                        break;
                    case 24:
                        bitField0_ |= 4;
                        // The unsigned 64-bit value is stored in a signed long, so values at or
                        // above 2^63 read as negative.
                        messageId_ = codedInputStream.readUInt64();
                        break;
                    case 34:
                        bitField0_ |= 8;
                        // Kept as raw bytes; getSenderJid decodes them on first use.
                        senderJid_ = codedInputStream.readBytes();
                        break;
                    case 40:
                        bitField0_ |= 16;
                        messageTime_ = codedInputStream.readUInt32();
                        break;
                    case 48:
                        bitField0_ |= 32;
                        messageState_ = codedInputStream.readUInt32();
                        break;
                    case 58:
                        bitField0_ |= 64;
                        senderNickname_ = codedInputStream.readBytes();
                        break;
                    case 66:
                        bitField0_ |= 128;
                        messageExtra_ = codedInputStream.readBytes();
                        break;
                }
            }
        }catch (InvalidProtocolBufferException e){
            // Attaches the partly filled message to the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        }catch (IOException e){
            // Other I/O failures are wrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }finally {
            // Runs on both success and failure, so unknown fields read before an error stay
            // attached to the unfinished message.
            this.unknownFields = unknownFieldSetBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor(){
        return QdMessage.internal_static_qd_service_message_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable(){
        // Binds the descriptor's field accessors to this class and its builder for reflective
        // access.
        return QdMessage.internal_static_qd_service_message_fieldAccessorTable.ensureFieldAccessorsInitialized(QdMessage$qd_service_message.class,QdMessage$qd_service_message$Builder.class);
    }

    public Parser<QdMessage$qd_service_message> getParserForType(){
        return PARSER;
    }

    public boolean hasMessageBody(){
        // When the bit is clear, the getter returns the ByteString.EMPTY set by initFields.
        return (bitField0_ & 1) == 1;
    }

    public ByteString getMessageBody(){
        return messageBody_;
    }

    public boolean hasMessageType(){
        return (bitField0_ & 2) == 2;
    }

    public int getMessageType(){
        return messageType_;
    }

    public boolean hasMessageId(){
        return (bitField0_ & 4) == 4;
    }

    public long getMessageId(){
        return messageId_;
    }

    public boolean hasSenderJid(){
        return (bitField0_ & 8) == 8;
    }

    /**
     * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
     * Malformed input therefore keeps its original bytes for re-encoding, while callers still get
     * the decoded string.
     */
    public String getSenderJid(){
        Object ref = senderJid_;
        if(ref instanceof String){
            return (String) ref;
        }else {
            ByteString byteString = (ByteString) ref;
            String string = byteString.toStringUtf8();
            if(byteString.isValidUtf8()){
                senderJid_ = string;
            }
            return string;
        }
    }

    /**
     * Encodes a cached String to UTF-8 and stores the bytes in its place, so repeated size and
     * write calls do not re-encode the string.
     */
    public ByteString getSenderJidBytes(){
        Object ref = senderJid_;
        if(ref instanceof String){
            ByteString byteString = ByteString.copyFromUtf8((String)ref);
            senderJid_ = byteString;
            return byteString;
        }else{
            return (ByteString) ref;
        }
    }

    public boolean hasMessageTime(){
        return (bitField0_ & 16) == 16;
    }

    public int getMessageTime(){
        return messageTime_;
    }

    public boolean hasMessageState(){
        return (bitField0_ & 32) == 32;
    }

    public int getMessageState(){
        return messageState_;
    }

    public boolean hasSenderNickname(){
        return (bitField0_ & 64) == 64;
    }

    /**
     * Uses the same lazy decoding as getSenderJid, with the same rule of caching only valid UTF-8.
     */
    public String getSenderNickname(){
        Object ref = senderNickname_;
        if(ref instanceof String){
            return (String) ref;
        }else {
            ByteString byteString = (ByteString) ref;
            String s = byteString.toStringUtf8();
            if(byteString.isValidUtf8()){
                senderNickname_ = s;
            }
            return s;
        }
    }

    public ByteString getSenderNicknameBytes(){
        Object ref = senderNickname_;
        if(ref instanceof String){
            ByteString byteString = ByteString.copyFromUtf8((String)ref);
            senderNickname_ = byteString;
            return byteString;
        }else{
            return (ByteString) ref;
        }
    }

    public boolean hasMessageExtra(){
        return (bitField0_ & 128) == 128;
    }

    public ByteString getMessageExtra(){
        return messageExtra_;
    }

    /**
     * The getters return these defaults whenever a field's presence bit is clear.
     */
    private void initFields(){
        messageBody_ = ByteString.EMPTY;
        messageType_ = 0;
        messageId_ = 0L;
        senderJid_ = "";
        messageTime_ = 0;
        messageState_ = 0;
        senderNickname_ = "";
        messageExtra_ = ByteString.EMPTY;
    }

    /**
     * True only when fields 1, 2 and 3 are all present, since the rest are optional. For example,
     * input with just a body and a type leaves bitField0_ = 3, so the id test fails and 0 is
     * cached.
     */
    public final boolean isInitialized(){
        byte isInitialized = memoizedIsInitialized;
        if(isInitialized != -1){
            return isInitialized == 1;
        }else{
            if(!hasMessageBody()){
                memoizedIsInitialized = 0;
                return false;
            }else if (!hasMessageType()){
                memoizedIsInitialized = 0;
                return false;
            }else if(!hasMessageId()){
                memoizedIsInitialized = 0;
                return false;
            }else{
                memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    public void writeTo(CodedOutputStream output)throws IOException{
        // Fills the size cache before any byte is written; the return value is not used.
        getSerializedSize();
        if((bitField0_ & 1) == 1){
            output.writeBytes(1, messageBody_);
        }
        if((bitField0_ & 2) == 2){
            output.writeUInt32(2, messageType_);
        }
        if((bitField0_ & 4) == 4){
            output.writeUInt64(3, messageId_);
        }
        if((bitField0_ & 8) == 8){
            output.writeBytes(4, getSenderJidBytes());
        }
        if((bitField0_ & 16) == 16){
            output.writeUInt32(5, messageTime_);
        }
        if((bitField0_ & 32) == 32){
            output.writeUInt32(6, messageState_);
        }
        if((bitField0_ & 64) == 64){
            output.writeBytes(7, getSenderNicknameBytes());
        }
        if((bitField0_ & 128) == 128){
            output.writeBytes(8, messageExtra_);
        }
        // Unknown fields are written last, after all known fields.
        getUnknownFields().writeTo(output);
    }

    /**
     * Adds up the tag and value size of each present field plus the unknown fields, then caches
     * the total. For example, a 3-byte body costs 1 tag byte + 1 length byte + 3 = 5.
     */
    public int getSerializedSize(){
        int size = memoizedSerializedSize;
        if(size != -1) return size;

        size = 0;
        if((bitField0_ & 1) == 1){
            size += CodedOutputStream.computeBytesSize(1, messageBody_);
        }
        if((bitField0_ & 2) == 2){
            size += CodedOutputStream.computeUInt32Size(2, messageType_);
        }
        if((bitField0_ & 4) == 4){
            size += CodedOutputStream.computeUInt64Size(3, messageId_);
        }
        if((bitField0_ & 8) == 8){
            size += CodedOutputStream.computeBytesSize(4, getSenderJidBytes());
        }
        if((bitField0_ & 16) == 16){
            size += CodedOutputStream.computeUInt32Size(5, messageTime_);
        }
        if((bitField0_ & 32) == 32){
            size += CodedOutputStream.computeUInt32Size(6, messageState_);
        }
        if((bitField0_ & 64) == 64){
            size += CodedOutputStream.computeBytesSize(7, getSenderNicknameBytes());
        }
        if((bitField0_ & 128) == 128){
            size += CodedOutputStream.computeBytesSize(8, messageExtra_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Hands Java serialization to the superclass's replacement object.
     */
    protected Object writeReplace()throws ObjectStreamException{
        return super.writeReplace();
    }

    public static QdMessage$qd_service_message parseFrom(ByteString byteString) throws InvalidProtocolBufferException{
        return PARSER.parseFrom(byteString);
    }

    public static QdMessage$qd_service_message parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)throws InvalidProtocolBufferException{
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static QdMessage$qd_service_message parseFrom(byte[] bytes) throws InvalidProtocolBufferException{
        return PARSER.parseFrom(bytes);
    }

    public static QdMessage$qd_service_message parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite)throws InvalidProtocolBufferException{
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static QdMessage$qd_service_message parseFrom(InputStream stream)throws InvalidProtocolBufferException{
        return PARSER.parseFrom(stream);
    }

    public static QdMessage$qd_service_message parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistryLite)throws InvalidProtocolBufferException{
        return PARSER.parseFrom(stream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static QdMessage$qd_service_message parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException{
        return PARSER.parseDelimitedFrom(stream);
    }

    public static QdMessage$qd_service_message parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException{
        return PARSER.parseDelimitedFrom(stream, extensionRegistryLite);
    }

    public static QdMessage$qd_service_message parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException{
        return PARSER.parseFrom(stream);
    }

    public static QdMessage$qd_service_message parseFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException{
        return PARSER.parseFrom(stream, extensionRegistryLite);
    }

    public static QdMessage$qd_service_message$Builder newBuilder(){
        return QdMessage$qd_service_message$Builder.create();
    }

    public QdMessage$qd_service_message$Builder newBuilderForType(){
        return newBuilder();
    }

    public static QdMessage$qd_service_message$Builder newBuilder(QdMessage$qd_service_message prototype){
        // Starts from an empty builder and merges in the prototype's present fields.
        return newBuilder().mergeFrom(prototype);
    }

    public QdMessage$qd_service_message$Builder toBuilder(){
        return newBuilder(this);
    }

    /**
     * Creates a builder attached to a parent builder, for use when this message sits inside
     * another message's builder.
     */
    protected QdMessage$qd_service_message$Builder newBuilderForType(GeneratedMessage.BuilderParent parent){
        return new QdMessage$qd_service_message$Builder(parent);
    }

    static{
        defaultInstance = new QdMessage$qd_service_message(true);
        // No presence bit is set, so every has method on the default instance returns false.
        defaultInstance.initFields();
    }
}
