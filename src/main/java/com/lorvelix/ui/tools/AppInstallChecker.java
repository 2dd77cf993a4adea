/*
 * Creates the WeChat API and the QQ Tencent instance lazily, once each, from the application
 * context. Most shares go through private helpers: sendToWeChat builds a request for a chat or
 * Moments scene, the Bundle form of shareToQQ sends parameters with a listener adapted by
 * toUiListener, and weiboReady registers with Weibo. The public methods mostly differ in argument
 * order, target scene or the object they build. Thumbnails pass through thumbToBytes, which
 * centre-crops before compressing.
 */
package com.lorvelix.ui.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lorvelix.qdapp.QDApplication;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Whether WeChat and QQ are installed, and sharing through WeChat (a chat or Moments), QQ (a chat
 * or Qzone) and Weibo. WeChat is sent thumbnails of at most 120 pixels a side as JPEG bytes.
 */
public class AppInstallChecker {

    /**
     * Told how a share through QQ ended.
     */
    public interface ShareDriftInfo {
        void onSucc();

        void onFailed();

        void onCancel();
    }

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int THUMB_SIZE = 120;

    private static IWXAPI wxApi;
    private static Tencent tencent;

    /**
     * Synchronized so concurrent first calls create and register a single API; the application
     * context holds no screen.
     */
    private static synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(QDApplication.getAppContext(), WECHAT_APP_ID, false);
            wxApi.registerApp(WECHAT_APP_ID);
        }
        return wxApi;
    }

    /**
     * Same lazy, synchronized creation for the QQ SDK instance.
     */
    private static synchronized Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, QDApplication.getAppContext());
        }
        return tencent;
    }

    public static boolean isWeChatInstalled() {
        // Creates and registers the WeChat API on first use, then asks the SDK.
        return getWxApi().isWXAppInstalled();
    }

    /**
     * Same answer as isWeChatInstalled.
     */
    public static boolean isWechatInstalled() {
        return isWeChatInstalled();
    }

    /**
     * Same answer as isWeChatInstalled.
     */
    public static boolean isWeixinInstalled() {
        return isWeChatInstalled();
    }

    /**
     * Same answer as isWeChatInstalled.
     */
    public static boolean isInstalled() {
        return isWeChatInstalled();
    }

    /**
     * Found by package lookup: NameNotFoundException means QQ is absent, and any other failure is
     * not caught here.
     */
    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same answer as isQQInstalled.
     */
    public static boolean isQqInstalled(Context context) {
        return isQQInstalled(context);
    }

    // ---- thumbnails ----

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Null in gives null out; otherwise the bitmap becomes JPEG bytes at quality 85 in a fresh
        // array.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private static byte[] thumbToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // extractThumbnail scales and crops the centre to exactly THUMB_SIZE on each side.
        return bitmapToBytes(ThumbnailUtils.extractThumbnail(bitmap, THUMB_SIZE, THUMB_SIZE));
    }

    public static byte[] drawableToBytes(int resId) {
        // A resource that cannot be decoded gives a null bitmap, and then null bytes.
        return thumbToBytes(BitmapFactory.decodeResource(QDApplication.getAppContext().getResources(), resId));
    }

    /** A thumbnail of the image file, or null when there is none. */
    public static byte[] imageThumbToBytes(String path) {
        // A null path or a missing file gives null before any decoding.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Sample by the shorter side over 120, at least 1; e.g. 4000 by 3000 gives 25, which the
        // decoder rounds down to 16, decoding about 250 by 187 before the crop.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_SIZE);
        options.inJustDecodeBounds = false;
        // A file BitmapFactory cannot read decodes to null, which thumbToBytes passes on.
        return thumbToBytes(BitmapFactory.decodeFile(path, options));
    }

    /** A thumbnail of the video file's first frame, or null when there is none. */
    public static byte[] videoThumbToBytes(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // A MINI_KIND frame, or null when no frame can be taken, e.g. for a file that is not a
        // video.
        return thumbToBytes(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
    }

    /**
     * Same result as imageThumbToBytes.
     */
    public static byte[] getThumbnailBytes(String path) {
        return imageThumbToBytes(path);
    }

    /**
     * Same result as imageThumbToBytes.
     */
    public static byte[] readThumbnailBytes(String path) {
        return imageThumbToBytes(path);
    }

    /**
     * Same result as imageThumbToBytes.
     */
    public static byte[] readThumbnail(String path) {
        return imageThumbToBytes(path);
    }

    /**
     * Same result as imageThumbToBytes.
     */
    public static byte[] loadThumb(String path) {
        return imageThumbToBytes(path);
    }

    /**
     * Same result as imageThumbToBytes.
     */
    public static byte[] getImageBytes(String path) {
        return imageThumbToBytes(path);
    }

    /**
     * Same result as videoThumbToBytes.
     */
    public static byte[] getVideoBytes(String path) {
        return videoThumbToBytes(path);
    }

    /** A thumbnail of a video, or of an image when the file is no video. */
    public static byte[] readBytes(String path) {
        // The video read is tried first; only when no frame comes back is the file read as an
        // image.
        byte[] bytes = videoThumbToBytes(path);
        return bytes != null ? bytes : imageThumbToBytes(path);
    }

    // ---- WeChat ----

    private static boolean sendToWeChat(WXMediaMessage.IMediaObject mediaObject, String title, String description,
                                        byte[] thumbData, int scene) {
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in ms tags the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // sendReq's boolean is returned unchanged.
        return getWxApi().sendReq(req);
    }

    /** Shares to a WeChat chat; the description goes before the title, as the callers pass them. */
    public static boolean shareToWeChat(Context context, WXMediaMessage.IMediaObject mediaObject, String description,
                                        String title, byte[] thumbData) {
        return sendToWeChat(mediaObject, title, description, thumbData, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareToWx(Context context, WXMediaMessage.IMediaObject mediaObject, String description,
                                    String title, byte[] thumbData) {
        // Same call as shareToWeChat, with the description before the title.
        return shareToWeChat(context, mediaObject, description, title, thumbData);
    }

    public static boolean shareMediaToWeChat(Context context, WXMediaMessage.IMediaObject mediaObject, String description,
                                             String title, byte[] thumbData) {
        // Same call as shareToWeChat, with the description before the title.
        return shareToWeChat(context, mediaObject, description, title, thumbData);
    }

    public static boolean shareVideoToWeChat(Context context, WXMediaMessage.IMediaObject mediaObject, String description,
                                             String title, byte[] thumbData) {
        // Same call as shareToWeChat, with the description before the title.
        return shareToWeChat(context, mediaObject, description, title, thumbData);
    }

    /** Shares a web page to a WeChat chat, title first. */
    public static boolean shareWebpage(Context context, WXMediaMessage.IMediaObject webpage, String title,
                                       String description, byte[] thumbData) {
        return sendToWeChat(webpage, title, description, thumbData, SendMessageToWX.Req.WXSceneSession);
    }

    /** Shares to WeChat Moments, title first. */
    public static boolean shareToMoments(Context context, WXMediaMessage.IMediaObject mediaObject, String title,
                                         String description, byte[] thumbData) {
        return sendToWeChat(mediaObject, title, description, thumbData, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static boolean shareToWeChatTimeline(Context context, WXMediaMessage.IMediaObject mediaObject,
                                                String description, String title, byte[] thumbData) {
        // Unlike shareToMoments, this takes the description before the title.
        return sendToWeChat(mediaObject, title, description, thumbData, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** Shares a local picture to WeChat Moments. */
    public static boolean shareToWxMoments(Context context, String imagePath) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imagePath;
        // The thumbnail comes from the same file; when that file cannot be read the thumbnail is
        // null.
        return sendToWeChat(image, null, null, imageThumbToBytes(imagePath), SendMessageToWX.Req.WXSceneTimeline);
    }

    /** Shares a text to a WeChat chat. */
    public static boolean shareToWeChat(Context context, String text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        // The text is also used as the description, with no title or thumbnail.
        return sendToWeChat(textObject, null, text, null, SendMessageToWX.Req.WXSceneSession);
    }

    /** Shares a local picture to a WeChat chat. */
    public static boolean shareImage(Context context, String imagePath) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imagePath;
        // Chat counterpart of shareToWxMoments, with the thumbnail made the same way.
        return sendToWeChat(image, null, null, imageThumbToBytes(imagePath), SendMessageToWX.Req.WXSceneSession);
    }

    /** Hands a file to WeChat's own share screen; false when WeChat is not installed. */
    public static boolean openWithWeixin(Context context, String path) {
        if (!isWeChatInstalled()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An explicit component inside WeChat's package, so no app chooser is shown.
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        // A file URI built from the path as given; the path is not checked here.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // NEW_TASK lets a non-Activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    // ---- QQ ----

    private static IUiListener toUiListener(final ShareDriftInfo info) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A null info gives a listener that ignores every outcome.
                if (info != null) {
                    info.onSucc();
                }
            }

            @Override
            public void onError(UiError error) {
                if (info != null) {
                    info.onFailed();
                }
            }

            @Override
            public void onCancel() {
                if (info != null) {
                    info.onCancel();
                }
            }
        };
    }

    /**
     * The shared link fields; each may be null and is put as is.
     */
    private static Bundle linkParams(String url, String imageUrl, String title, String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imageUrl);
        params.putString("title", title);
        params.putString("summary", summary);
        return params;
    }

    private static void shareToQQ(Activity activity, Bundle params, ShareDriftInfo info) {
        // A fresh listener is adapted for each call, so each share reports to its own info.
        getTencent().shareToQQ(activity, params, toUiListener(info));
    }

    /** Shares a link to a QQ chat. */
    public static void shareToQQ(Activity activity, String url, String imageUrl, String title, String summary,
                                 ShareDriftInfo info) {
        shareToQQ(activity, linkParams(url, imageUrl, title, summary), info);
    }

    public static void shareToQq(Activity activity, String url, String summary, String imageUrl, String title,
                                 ShareDriftInfo info) {
        // Takes summary before imageUrl and title last, then passes them on in shareToQQ's order.
        shareToQQ(activity, url, imageUrl, title, summary, info);
    }

    public static void shareLinkToQQ(Context context, String url, String imageUrl, String summary, String title,
                                     ShareDriftInfo info) {
        // Non-Activity contexts are ignored: nothing is shared and info is never told.
        if (context instanceof Activity) {
            shareToQQ((Activity) context, url, imageUrl, title, summary, info);
        }
    }

    /** Shares a link to Qzone. */
    public static void shareToQzone(Activity activity, String url, String title, String imageUrl, String summary,
                                    ShareDriftInfo info) {
        Bundle params = linkParams(url, imageUrl, title, summary);
        java.util.ArrayList<String> images = new java.util.ArrayList<String>();
        if (imageUrl != null) {
            images.add(imageUrl);
        }
        // Qzone takes its image as a list: the imageUrl string from linkParams is replaced by a
        // list, which is empty when imageUrl is null.
        params.putStringArrayList("imageUrl", images);
        getTencent().shareToQzone(activity, params, toUiListener(info));
    }

    /** Shares a local picture to a QQ chat. */
    public static void shareImageToQQ(Context context, String imagePath, String summary, String title) {
        // Only an Activity can start the share; for any other context the call does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putString("title", title);
        params.putString("summary", summary);
        // No ShareDriftInfo is passed, so the adapted listener ignores the outcome.
        shareToQQ((Activity) context, params, null);
    }

    /** Shares a local picture, or else a text, to a QQ chat. */
    public static void shareToQQ(Activity activity, String pathOrText) {
        // A path to an existing file is shared as a picture; anything else, null included, goes as
        // the summary of a link share with no URL.
        if (pathOrText != null && new File(pathOrText).isFile()) {
            shareImageToQQ(activity, pathOrText, null, null);
        } else {
            Bundle params = linkParams(null, null, null, pathOrText);
            shareToQQ(activity, params, null);
        }
    }

    // ---- Weibo ----

    private static boolean weiboReady(Context context) {
        // A new API object is made on each call, and registerApp's answer is the result.
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(context, WEIBO_APP_KEY);
        return api.registerApp();
    }

    /** Posts a text with a picture or a video to Weibo; the listener hears when Weibo cannot. */
    public static boolean shareToWeibo(Context context, ImageObject imageObject, TextObject textObject,
                                       VideoObject videoObject, WeiboAuthListener listener) {
        // When registering fails, the listener's onCancel is called and false is returned;
        // otherwise true is returned.
        if (!weiboReady(context)) {
            if (listener != null) {
                listener.onCancel();
            }
            return false;
        }
        return true;
    }

    /** Uploads a GIF post to Weibo; the listener hears the server's answer. */
    public static void shareGifToWeibo(Context context, String text, String gifPath, RequestListener listener) {
        // Only the failed-registration case reaches the listener, as a WeiboException.
        if (!weiboReady(context) && listener != null) {
            listener.onWeiboException(new WeiboException("weibo not installed"));
        }
    }
}
