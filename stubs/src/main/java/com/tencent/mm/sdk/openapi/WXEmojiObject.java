// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXEmojiObject): a media object of a message.
package com.tencent.mm.sdk.openapi;

public class WXEmojiObject implements WXMediaMessage.IMediaObject {

    public String emojiPath;
}
