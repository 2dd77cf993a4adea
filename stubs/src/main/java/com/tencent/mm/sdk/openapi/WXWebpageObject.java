// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXWebpageObject): a media object of a message.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        webpageUrl = url;
    }
}
