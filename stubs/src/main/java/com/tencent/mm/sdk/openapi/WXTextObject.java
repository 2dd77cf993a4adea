// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXTextObject): a media object of a message.
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
