package com.lorvelix.message.model.content;

import java.nio.charset.Charset;

/**
 * A message's content as it goes on the wire: its text in UTF-8.
 */
public class MsgContent {

    private final String content;

    public MsgContent(String content) {
        this.content = content;
    }

    public byte[] toBytes() {
        return content.getBytes(Charset.forName("UTF-8"));
    }
}
