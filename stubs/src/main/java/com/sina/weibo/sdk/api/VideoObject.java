// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.VideoObject): the video of a Weibo post, with
// only the members the app sets.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class VideoObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String dataUrl;
    public String dataHdUrl;
    public int duration;
    public String defaultText;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
