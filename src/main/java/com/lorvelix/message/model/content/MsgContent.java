package com.lorvelix.message.model.content;

import java.nio.charset.Charset;

/**
 * A message's content as it goes on the wire: its text in UTF-8, or a voice message's recording.
 */
public class MsgContent {

    private final byte[] bytes;

    public MsgContent(String content) {
        this(content.getBytes(Charset.forName("UTF-8")));
    }

    public MsgContent(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toBytes() {
        return bytes;
    }
}
