// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXMediaMessage), with only the members
// the app uses: a message of one media object with its title, description and thumbnail.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
