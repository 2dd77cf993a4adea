package com.lorvelix.message.model.content;

/**
 * A message content that is stored as JSON and sent as its payload bytes.
 */
public interface MessageContent {

    String toJson();

    byte[] toPayload();
}
