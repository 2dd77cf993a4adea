package com.lorvelix.message;

/**
 * The names messages show under in the conversation list.
 */
public class MessageTypeNames {

    /** A video of seconds length, e.g. "[视频] 0:15". */
    public static String getVideoTitle(int seconds) {
        return "[视频] " + MailPreviewUtil.durationPreview(seconds);
    }
}
