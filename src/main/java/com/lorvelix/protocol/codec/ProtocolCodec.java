/*
 * Converts between UTF-8 text and the byte fields of protocol messages. The methods differ mainly
 * in how they treat null: decode, toText and fromBytes return null, decodeString returns an empty
 * string, and encode and toBytes turn null into an empty array.
 */
package com.lorvelix.protocol.codec;

import java.nio.charset.Charset;

import okio.ByteString;

/**
 * UTF-8 text to and from the bytes fields of the protocol messages.
 */
public class ProtocolCodec {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String decode(ByteString value) {
        return value == null ? null : value.utf8();
    }

    public static String decode(byte[] data) {
        return fromBytes(data);
    }

    /**
     * Use this method where a missing field must read as "" rather than null.
     */
    public static String decodeString(ByteString value) {
        return value == null ? "" : value.utf8();
    }

    public static String toText(ByteString value) {
        return decode(value);
    }

    public static byte[] encode(String text) {
        return text == null ? new byte[0] : text.getBytes(UTF8);
    }

    public static byte[] toBytes(String text) {
        return encode(text);
    }

    public static String fromBytes(byte[] data) {
        return data == null ? null : new String(data, UTF8);
    }
}
