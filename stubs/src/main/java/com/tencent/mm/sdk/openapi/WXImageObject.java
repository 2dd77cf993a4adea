// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXImageObject): a media object of a message.
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;
}
