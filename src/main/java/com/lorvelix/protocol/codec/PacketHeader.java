package com.lorvelix.protocol.codec;

import okio.ByteString;

/**
 * A big-endian 4-byte int: the length at the head of a socket frame or of a media packet, and the
 * integer values of key/value attributes.
 */
public class PacketHeader {

    private int value;

    public PacketHeader() {
    }

    public PacketHeader(int value) {
        this.value = value;
    }

    public void decode(byte[] data, int offset) {
        value = ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }

    public int getLength() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public byte[] toBytes() {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] encodeLength(int len) {
        return new PacketHeader(len).toBytes();
    }

    public static int decodeLength(byte[] data, int offset) {
        PacketHeader header = new PacketHeader();
        header.decode(data, offset);
        return header.getValue();
    }

    public static int parseLength(byte[] data) {
        return decodeLength(data, 0);
    }

    public static byte[] toBytes(short s) {
        return new byte[]{(byte) (s >>> 8), (byte) s};
    }

    public static int toInt(ByteString value) {
        return toInt(value, 0);
    }

    /**
     * A 4-byte value is read as an int, a 1-byte value as a flag; anything else gives def.
     */
    public static int toInt(ByteString value, int def) {
        if (value == null) {
            return def;
        }
        byte[] b = value.toByteArray();
        if (b.length == 4) {
            return decodeLength(b, 0);
        }
        if (b.length == 1) {
            return b[0];
        }
        return def;
    }

    public static int decodeValue(ByteString value) {
        return toInt(value, 0);
    }

    /**
     * An 8-byte value is read as a long, a 4-byte one as an int.
     */
    public static long toLong(ByteString value) {
        if (value == null) {
            return 0;
        }
        byte[] b = value.toByteArray();
        if (b.length == 8) {
            long l = 0;
            for (int i = 0; i < 8; i++) {
                l = (l << 8) | (b[i] & 0xff);
            }
            return l;
        }
        return toInt(value, 0);
    }

    public static ByteString encodeValue(int value) {
        return ByteString.of(new PacketHeader(value).toBytes());
    }
}
