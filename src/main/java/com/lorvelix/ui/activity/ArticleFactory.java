package com.lorvelix.ui.activity;

import android.app.Activity;

import com.lorvelix.callback.ResultCallback;

/**
 * Shares a web article (title, link, cover image, summary) through the share sheet.
 */
public class ArticleFactory {

    public static void shareToQingArticle(String title, String url, String imgUrl, String text, Activity activity, ResultCallback callback) {
        ShareParamsBody params = new ShareParamsBody();
        params.sharekey = "article";
        params.title = title;
        params.content = text + " " + url;
        params.imageUrl = imgUrl;
        FragmentAnimUtils.addShareDialog(activity, params);
    }
}
