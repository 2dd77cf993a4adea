package com.lorvelix.ui.activity;

/**
 * Wraps a picture body so it is sent to the web page as JSON under "imageBody".
 */
public class ModelHelper {
    public ChatImageMsgBody imageBody;

    public void setImageBody(ChatImageMsgBody imageBody) {
        this.imageBody = imageBody;
    }
}
