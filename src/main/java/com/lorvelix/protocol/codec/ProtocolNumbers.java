/*
 * Unboxes the optional number and boolean fields of decoded protocol messages, mapping null to 0,
 * 0L or false; unbox(String) returns its argument unchanged.
 */
package com.lorvelix.protocol.codec;

import okio.ByteString;

/**
 * Unboxing of the optional (boxed) fields of the protocol messages: an absent field gives 0,
 * false or null.
 */
public class ProtocolNumbers {

    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }

    public static long toLong(Integer value) {
        return value == null ? 0L : value;
    }

    /**
     * The value goes to PacketHeader.toLong: 8 bytes are read as a long, 4 bytes as an int, 1 byte
     * as a flag, and null or any other length gives 0.
     */
    public static long toLong(ByteString value) {
        return PacketHeader.toLong(value);
    }

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static int toInteger(Integer value) {
        return toInt(value);
    }

    public static long unbox(Long value) {
        return toLong(value);
    }

    public static int unbox(Integer value) {
        return toInt(value);
    }

    public static boolean unbox(Boolean value) {
        return value != null && value;
    }

    public static String unbox(String value) {
        return value;
    }
}
