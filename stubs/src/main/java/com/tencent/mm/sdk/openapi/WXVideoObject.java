// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXVideoObject): a media object of a message.
package com.tencent.mm.sdk.openapi;

public class WXVideoObject implements WXMediaMessage.IMediaObject {

    public String videoUrl;
}
