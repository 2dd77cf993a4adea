/*
 * Final task of the Weibo video queue: it builds a text object from the prefixed text and a video
 * object from the ShareData, opens the Weibo share, and finishes the task at once. The share's
 * auth results go to a WeiboAuthCallback that wraps the caller's callback.
 */
package com.lorvelix.group;

import android.content.Context;

import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.entity.ShareData;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.utils.Utility;

class WeiboVideoShareTask extends AbstractTask<ShareData> {
    final ShareManager manager;
    final String text;
    final Context context;
    final ShareManager.ShareCallback callback;

    WeiboVideoShareTask(ShareManager manager, String text, Context context, ShareManager.ShareCallback callback) {
        this.manager = manager;
        this.text = text;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void execute(ShareData data) {
        TextObject textObject = new TextObject();
        textObject.text = manager.withTextPrefix(text);

        VideoObject videoObject = new VideoObject();
        // A fresh GUID identifies each video object.
        videoObject.identify = Utility.generateGUID();
        videoObject.title = data.title;
        videoObject.description = data.des;

        // 设置缩略图
        videoObject.setThumbImage(AvatarLoader.decodeThumbnail(data.localThumbnalPath, 120, 120));
        // actionUrl takes the URL that the queue resolved, while both data URLs are fixed values.
        videoObject.actionUrl = data.url;
        videoObject.dataUrl = "www.weibo.com";
        videoObject.dataHdUrl = "www.weibo.com";
        // The duration is read from the local video file and truncated to int.
        videoObject.duration = (int) ImageUtils.getDuration(data.localPath);
        videoObject.defaultText = "Vedio 默认文案";


        AppInstallChecker.shareToWeibo(context, null, textObject, videoObject, manager.new WeiboAuthCallback(this.callback));
        // Finishes as a success right after opening the share; the outcome of the share arrives
        // through WeiboAuthCallback.
        finish(true, null);
    }
}
