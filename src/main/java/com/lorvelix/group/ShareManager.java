/*
 * Central share entry point: a lazily created singleton takes a share request, shows a progress
 * dialog, builds a ShareData and dispatches it by operation to QQ, Qzone, WeChat chat or moments,
 * or Weibo. Several local-file cases call the platform SDK directly and report completion at once.
 * The others build a TaskQueue that uploads the thumbnail or resource when needed, fetches a share
 * URL and runs the platform task last. Every public share method passes the ShareCallbackRelay,
 * which moves events to the UI thread, drives the step-by-step progress text and hands results to
 * the caller's callback field. The same class also builds a hidden QR template layout and can save
 * a view as a PNG.
 */
package com.lorvelix.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.common.callback.Task;
import com.lorvelix.common.callback.TaskQueue;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.components.common.network.data.LinkCard;
import com.lorvelix.entity.ShareData;
import com.lorvelix.entity.TempClass;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.sharing.UploadResTask;
import com.lorvelix.sharing.UploadThumbnailTask;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.ui.view.StoryShareLayout;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.QrCodeHelper;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.WXEmojiObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.File;
import java.util.Date;

public class ShareManager {

    /**
     * Result sink for loadTemplate; it is handed on to the template and background-image
     * listeners.
     */
    public interface ResponseCallback {
        void resp(boolean success, String groupId);
    }

    /**
     * Events of one share; both the relay and the caller's callback implement it. The direct SDK
     * paths pass isCancel as false to onComplete2, while the queue listeners and Weibo listeners
     * pass true.
     */
    public interface ShareCallback {
        void onProgress(int progress);

        void onError(String error);

        void onComplete2(boolean isCancel);
    }

    /**
     * The single instance, created by getInstance.
     */
    private static ShareManager instance;
    /**
     * Text that withTextPrefix puts in front of descriptions and share text; null means no prefix.
     * Because it is static, one value applies to all shares.
     */
    public static String textPrefix;
    /**
     * Dialog of the current share; the relay's tasks update it and close it.
     */
    protected QdProgressDialog progressDialog;
    /**
     * Relay that is passed into every share path in place of the caller's callback.
     */
    private ShareCallback internalCallback = new ShareCallbackRelay(this);
    /**
     * Caller's callback for the current share; shareWithCallback sets it and the relay's finish or
     * error task clears it after the first event.
     */
    public ShareCallback callback;
    /**
     * Progress animation state: targetProgress is the latest reported value, displayedProgress is
     * the percentage on screen, and progressRunning tells whether a step is pending.
     */
    private int targetProgress;
    private int displayedProgress;
    private boolean progressRunning;
    /**
     * The relay sets this when a share completes, and each share start resets it; while it is
     * true, progress updates are skipped.
     */
    boolean finished;
    private boolean templateReady = false;

    private ShareManager() {
    }

    /**
     * Creates the single instance lazily on the first call; there is no locking.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Same as shareWithCallback with no caller callback.
     */
    public ShareData share(QdProgressDialog progressDialog, Activity context, StoryShareLayout.Operation op, byte type, String jid, String resPath, String imgUrl,
                           String localThumbnalPath, String localPath, String title, String des) {
        return shareWithCallback(progressDialog, context, op, type, jid, resPath, imgUrl, localThumbnalPath, localPath, title, des, null);
    }

    /**
     * Returns null without sharing when no dialog is given and the current one is still showing. A
     * given dialog is adopted and shown if hidden, and in that case the progress counters are not
     * reset. Otherwise the built ShareData is returned.
     */
    public ShareData shareWithCallback(QdProgressDialog progressDialog, Activity context, StoryShareLayout.Operation op, byte type, String jid, String resPath, String imgUrl,
                                       String localThumbnalPath, String localPath, String title, String des, ShareCallback callback) {
        if (progressDialog == null) {
            if (!showProgressDialog(context))
                return null;
        } else {
            this.progressDialog = progressDialog;
            if (!progressDialog.isShowing())
                progressDialog.show();
        }

        // Cleared so the relay forwards progress again for this share.
        finished = false;
        this.callback = callback;

        // The relay, not the caller's callback, goes down the share path, so each result passes
        // through the UI thread and the dialog first.
        return shareWithThumbnails(context, op, type, jid, resPath, imgUrl, localThumbnalPath, localPath, title, des, internalCallback);
    }

    /**
     * Creates and shows a new dialog and resets both progress counters, unless the current dialog
     * is still showing; in that case it returns false and nothing changes.
     */
    private boolean showProgressDialog(Context context) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new QdProgressDialog(context, R.style.FullScreenDialog);
            progressDialog.show();
            targetProgress = 0;
            displayedProgress = 0;
            progressDialog.updateContent("处理中...");
            return true;
        }

        return false;
    }

    /**
     * Shares a local file: resPath is taken as the local path and localThumbnalPath is used as
     * given. Like shareWithCallback, it returns null when no dialog is given and the current one
     * is still showing.
     */
    public ShareData shareWithoutThumbnail(QdProgressDialog progressDialog, Activity context, StoryShareLayout.Operation op,
                                           byte type, String jid, String resPath,
                                           String localThumbnalPath, String title, String des) {
        if (progressDialog == null) {
            if (!showProgressDialog(context))
                return null;
        } else {
            this.progressDialog = progressDialog;
            if (!progressDialog.isShowing())
                progressDialog.show();
        }

        finished = false;
        return shareWithLocalThumbnail(context, op, type, jid, resPath, localThumbnalPath, title, des, internalCallback);
    }

    /**
     * Stores the newest target and starts stepping only if no step is pending, so repeated reports
     * do not start a second stepping chain.
     */
    void setProgressTarget(int progress) {
        targetProgress = progress;
        if (!progressRunning)
            advanceProgress();
    }

    /**
     * Moves displayedProgress one step toward targetProgress, shows it as a percentage and posts
     * ShareStatusRunnable 50 ms later. For example, with a target of 30 and 0 displayed, the
     * dialog shows 1% now. Stepping stops once the share has finished, the target is reached, or
     * the dialog is missing or hidden.
     */
    final void advanceProgress() {
        if (finished) {
            progressRunning = false;
            return;
        }

        if (targetProgress > displayedProgress) {
            displayedProgress++;
            progressRunning = true;
            if (progressDialog == null || !progressDialog.isShowing())
                progressRunning = false;
            else {
                progressDialog.updateContent("正在生成 " + displayedProgress + "%");

                UiThreadHelper.postDelayed(new ShareStatusRunnable(this), 50L);
            }
        } else {
            progressRunning = false;
        }
    }

    /**
     * Remote-resource share: resPath is a server resource path, and imgUrl serves both as
     * thumbnalPath and, through ImageUrlBuilder, as the thumbnail URL.
     */
    private ShareData shareWithThumbnails(Activity context, StoryShareLayout.Operation op, byte type, String jid, String resPath, String imgUrl,
                                          String localThumbnalPath, String localPath, String title, String des, ShareCallback callback) {
        ShareData data = buildShareData(type, jid, resPath, title, des, false);
        data.thumbnalImgUrl = ImageUrlBuilder.buildUrl(imgUrl, true, "moment");
        data.thumbnalPath = imgUrl;
        if (!TextUtils.isEmpty(localPath)) {
            if (localPath.startsWith("file://")) {
                data.localPath = localPath.replaceFirst("file://", "");
            } else {
                data.localPath = localPath;
            }
        }

        // The same stripping is applied to the local thumbnail path.
        if (!TextUtils.isEmpty(localThumbnalPath)) {
            if (localThumbnalPath.startsWith("file://")) {
                data.localThumbnalPath = localThumbnalPath.replaceFirst("file://", "");
            } else {
                data.localThumbnalPath = localThumbnalPath;
            }
        }

        dispatchShare(context, op, data, callback);

        return data;
    }

    /**
     * Picks the platform by op; any other operation does nothing.
     */
    private void dispatchShare(Activity context, StoryShareLayout.Operation op, ShareData data, ShareCallback callback) {
        switch (op) {
            case ShareToWX:
                shareToWeChatSession(context, data, callback);
                break;
            case ShareToPYQ:
                shareToWeChatMoments(context, data, callback);
                break;
            case ShareToQQKJ:
                shareToQzone(context, data, callback);
                break;
            case ShareToQQ:
                shareToQQ(context, data, callback);
                break;
            case ShareToWB:
                shareToWeibo(context, data, callback);
                break;
        }
    }

    /**
     * Local-file share: buildShareData stores resPath as localPath, and no thumbnail URL or path
     * is set, so a queued share uploads both the thumbnail and the resource before fetching a URL.
     */
    private ShareData shareWithLocalThumbnail(Activity context, StoryShareLayout.Operation op, byte type, String jid, String resPath,
                                              String localThumbnalPath, String title, String des, ShareCallback callback) {
        ShareData data = buildShareData(type, jid, resPath, title, des, true);
        data.localThumbnalPath = localThumbnalPath;
        dispatchShare(context, op, data, callback);

        return data;
    }

    /**
     * localPic decides whether resPath is stored as a local file path or as a server resource
     * path; only one of the two fields is set.
     */
    private ShareData buildShareData(byte type, String jid, String resPath, String title, String des, boolean localPic) {
        ShareData data = new ShareData();
        data.title = title;
        data.des = des;
        data.jid = jid;
        if (localPic) {
            data.localPath = resPath;
        } else {
            data.resPath = resPath;
        }
        data.type = type;

        return data;
    }

    /**
     * 分享到qq空间
     */
    private void shareToQzone(Activity context, ShareData data, ShareCallback callback) {
        // Without QQ, the callback gets an error and a toast is posted to the UI handler; nothing
        // is queued.
        if (!AppInstallChecker.isQQInstalled(context)) {  // 判断qq 是否安装
            if (callback != null) {
                callback.onError("qq not install");
            }
            UiThreadHelper.getHandler().post(new QqMissingToast(this, context));
            return;
        }

        // The queue starts from data, and its progress and final result go to listeners that wrap
        // callback.
        TaskQueue.Builder<ShareData> builder = new TaskQueue.Builder<ShareData>();
        builder.setInitialValue(data)
                .setProgressListener(new ShareProgressForwarder(this, callback))
                .setCompletionListener(new ShareResultForwarder(this, callback));
        QzoneShareTask shareTask = new QzoneShareTask(this, context);

        executeShareTask(data, callback, builder, shareTask);
    }

    /**
     * Builds and starts the queue for a queued share, in order: thumbnail upload, resource upload,
     * share URL lookup, then shareTask. A missing local thumbnail, or a missing resource path
     * together with a missing local path, reports an error and starts nothing.
     */
    private void executeShareTask(ShareData data, ShareCallback callback, TaskQueue.Builder<ShareData> builder, Task<ShareData> shareTask) {
        if (TextUtils.isEmpty(data.localThumbnalPath)) {
            reportError("localThumbnalPath empty", callback);
        } else {
            // A thumbnail URL is needed: it is built from thumbnalPath when one exists; otherwise
            // the thumbnail is uploaded first.
            if (TextUtils.isEmpty(data.thumbnalImgUrl)) {
                if (TextUtils.isEmpty(data.thumbnalPath)) {
                    builder.add(new UploadThumbnailTask());
                } else {
                    data.thumbnalImgUrl = ImageUrlBuilder.buildUrl(data.thumbnalPath, true, "moment");
                }
            }

            // Without a share URL, ShareUrlTask needs a resource path, so an upload of the local
            // file is queued first when resPath is empty.
            if (TextUtils.isEmpty(data.url)) {
                if (TextUtils.isEmpty(data.resPath)) {
                    if (TextUtils.isEmpty(data.localPath)) {
                        reportError("localPath empty and resPath empty", callback);
                        return;
                    } else {
                        builder.add(new UploadResTask());
                    }
                }

                builder.add(new ShareUrlTask());
            }

            // The platform task is added after any upload and URL tasks added above.
            builder.add(shareTask);
            builder.build().start();
        }
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ(Activity context, ShareData data, ShareCallback callback) {
        if (!AppInstallChecker.isQQInstalled(context)) {  // 判断qq 是否安装
            if (callback != null) {
                callback.onError("qq not install");
            }
            UiThreadHelper.getHandler().post(new QqMissingToast(this, context));
            return;
        }

        // Only type 1 goes through the queue as a link; any other type is shared from the local
        // file and reported complete at once.
        if (data.type != 1) {
            if (TextUtils.isEmpty(data.localPath)) {
                reportError("pic localPath empty", callback);
            } else {
                AppInstallChecker.shareImageToQQ(context, data.localPath, withTextPrefix(textPrefix), data.title);
                if (callback != null)
                    callback.onComplete2(false);  // shareto qq 不支持回调
            }
            return;
        }


        TaskQueue.Builder<ShareData> builder = new TaskQueue.Builder<ShareData>();
        builder.setInitialValue(data)
                .setProgressListener(new ShareProgressForwarder(this, callback))
                .setCompletionListener(new ShareResultForwarder(this, callback));
        QqShareTask shareTask = new QqShareTask(this, context);

        executeShareTask(data, callback, builder, shareTask);
    }

    /**
     * 分享微博，vedio需要先上传视频到服务器端换取url
     */
    private void shareToWeibo(Context context, ShareData data, ShareCallback callback) {
        // A fixed phrase in the description is wrapped in # marks for the Weibo text; the rest of
        // the text stays as it is.
        String text = data.des;
        if (data.des.contains("伙星随手拍")) {
            text = data.des.replace("伙星随手拍", "#伙星随手拍#");
        }

        // Type 0 shares a local image and type 2 a local GIF straight through the SDK, and both
        // report completion at once; any other type goes through the video queue.
        if (data.type == 0) {
            if (TextUtils.isEmpty(data.localPath)) {
                this.reportError("pic localPath empty", callback);
            } else {
                //分享微博、纯图片
                TextObject textObject = new TextObject();
                textObject.text = withTextPrefix(text);

                ImageObject imageObject = new ImageObject();
                imageObject.imagePath = data.localPath;

                AppInstallChecker.shareToWeibo(context, imageObject, textObject, null, null);
                if (callback != null)
                    callback.onComplete2(false); // shareto weibo 不支持回调
            }
            return;
        } else if (data.type == 2) {
            if (TextUtils.isEmpty(data.localPath)) {
                this.reportError("gif localPath empty", callback);
            } else {
                AppInstallChecker.shareGifToWeibo(context, withTextPrefix(text), data.localPath, new WeiboRequestCallback(this, callback));
                if (callback != null) {
                    callback.onComplete2(false); // shareto weibo 不支持回调
                }
            }
            return;
        }


        // This queue uses ShareProgressListener and QqShareResultListener, which call callback
        // without a null check.
        TaskQueue.Builder<ShareData> builder = new TaskQueue.Builder<ShareData>();
        builder.setInitialValue(data)
                .setProgressListener(new ShareProgressListener(this, callback))
                .setCompletionListener(new QqShareResultListener(this, callback));
        // The adjusted text, not data.des, becomes the Weibo text.
        WeiboVideoShareTask shareTask = new WeiboVideoShareTask(this, text, context, callback);

        executeShareTask(data, callback, builder, shareTask);
    }

    /**
     * Prepends textPrefix when it is set; for example, prefix "A " and des "b" give "A b". With a
     * prefix set, a null des becomes the text "null".
     */
    String withTextPrefix(String des) {
        return textPrefix != null ? textPrefix + des : des;
    }

    /**
     * 分享到微信
     */
    private void shareToWeChatSession(Context context, ShareData data, ShareCallback callback) {
        // Without WeChat, the callback gets an error and a toast is posted to the UI handler;
        // nothing is shared.
        if (!AppInstallChecker.isWeChatInstalled()) {
            if (callback != null) callback.onError("wx not install");
            UiThreadHelper.getHandler().post(new WxNotInstalledToast(this, context));
            return;
        }

        // Types other than 0 and 2 go through the video queue; type 0 is sent as an image and type
        // 2 as an emoji, both from the local file.
        if (data.type != 0 && data.type != 2) {
            TaskQueue.Builder<ShareData> builder = new TaskQueue.Builder<ShareData>();
            builder.setInitialValue(data)
                    .setProgressListener(new ProgressDelegate(this, callback))
                    .setCompletionListener(new WxShareResultListener(this, callback));
            VideoShareTask shareTask = new VideoShareTask(this, context);

            executeShareTask(data, callback, builder, shareTask);
        } else {
            if (TextUtils.isEmpty(data.localPath)) {
                reportError("pic not local", callback);
            } else {
                // 本地图片不需要上传，直接用微信sdk分享
                WXMediaMessage.IMediaObject mediaObject;
                if (data.type == 0) {
                    mediaObject = new WXImageObject();
                    ((WXImageObject) mediaObject).imagePath = data.localPath;
                } else {
                    mediaObject = new WXEmojiObject();
                    ((WXEmojiObject) mediaObject).emojiPath = data.localPath;
                }
                // The thumbnail is read as bytes from the local thumbnail path and sent along with
                // the media object.
                byte[] thumData = AppInstallChecker.getThumbnailBytes(data.localThumbnalPath);
                AppInstallChecker.shareToWeChat(context, mediaObject, withTextPrefix(data.des), data.title, thumData);
                if (callback != null)
                    callback.onComplete2(false); // shareto wx 不支持回调
            }
        }
    }

    private void shareToWeChatMoments(Context context, ShareData data, ShareCallback callback) {
        if (!AppInstallChecker.isWeChatInstalled()) {
            if (callback != null) callback.onError("wx not install");
            UiThreadHelper.getHandler().post(new WeChatMissingToast(this, context));
            return;
        }

        // Only type 0 is shared directly; type 2 takes the queued path here, unlike the chat
        // share.
        if (data.type == 0) {
            if (!TextUtils.isEmpty(data.localPath)) {
                WXImageObject imageObject = new WXImageObject();
                imageObject.imagePath = data.localPath;
                byte[] thumData = AppInstallChecker.getThumbnailBytes(data.localThumbnalPath);
                AppInstallChecker.shareToWeChatTimeline(context, imageObject, withTextPrefix(data.des), data.title, thumData);
                if (callback != null)
                    callback.onComplete2(false); //shareto wx not support callback:)
            } else {
                reportError("pic not local", callback);
            }
            return;
        }

        // Checked before the queue is built, so this path reports its own message and the later
        // executeShareTask check is not reached.
        if (TextUtils.isEmpty(data.localThumbnalPath)) {
            reportError("localThumbnalPath is empty", callback);
            return;
        }

        TaskQueue.Builder<ShareData> builder = new TaskQueue.Builder<ShareData>();
        builder.setInitialValue(data)
                .setProgressListener(new ProgressForwarder(this, callback))
                .setCompletionListener(new ShareResultCallback(this, callback));
        WeChatShareTask shareTask = new WeChatShareTask(this, context);

        executeShareTask(data, callback, builder, shareTask);
    }

    /**
     * With no callback, the error is thrown as a RuntimeException; the share paths pass the relay,
     * so there the error reaches the UI thread instead.
     */
    final void reportError(String err, ShareCallback callback) {
        if (callback == null) {
            throw new RuntimeException(err);
        } else {
            callback.onError(err);
        }
    }

    /**
     * 加载动态数据-装上bitmap
     */
    public void loadTemplate(Context context, ViewGroup rootView, int width, ResponseCallback responseCallback) {
        // The layout is built once the QR template arrives; responseCallback is handed on
        // to report the result.
        QrTemplateManager.getInstance().loadQrTemplate(new TemplateLoadCallback(this, context, rootView, width, responseCallback));
    }

    /**
     * Builds a hidden RelativeLayout from the first template layout, scaled to width, then loads
     * the background image for BackgroundImageLoadListener. For example, width 720 against a
     * 1080x1920 background gives a scale of about 0.667 and a height of 1280.
     */
    final void buildTemplateLayout(final Context context,
                                   ViewGroup rootView, TempClass temp, int width, final ResponseCallback responseCallback) {
        templateReady = false;
        final RelativeLayout tempView = new RelativeLayout(context);
        rootView.addView(tempView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        final ViewGroup.LayoutParams tempParams = tempView.getLayoutParams();
        // Added invisible; captureViewToFile makes a view visible before drawing it.
        tempView.setVisibility(View.INVISIBLE);
        TempClass.LayoutTemp layoutTemp = temp.getList().get(0);
        float scale = ((float) width) / layoutTemp.background.width;
        final int height = (int) (layoutTemp.background.height * scale);
        tempParams.height = height;
        tempView.removeAllViews();
        tempView.setBackgroundColor(0xFFFFFF);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        tempView.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(context.getResources().getColor(com.lorvelix.R.color.white));
        // Each layer becomes either a QR image or a text view, placed by margins scaled from the
        // template coordinates.
        for (TempClass.TempLayer _temp : layoutTemp.layer) {
            View _view = null;
            if (_temp.type.equals("qrcode")) {
                ImageView _iv = new ImageView(context);
                // wh is the QR bitmap size, while the view side is the template width times scale;
                // for example, width 300 at scale 0.667 gives a 200 px square.
                int wh = DensityUtils.scaleSize(context, _temp.width);
                _iv.setScaleType(ImageView.ScaleType.FIT_XY);
                tempView.addView(_iv);
                _view = _iv;
                _view.setAlpha(_temp.alpha);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) _view.getLayoutParams();
                layoutParams.width = (int) (_temp.width * scale);
                layoutParams.height = (int) (_temp.width * scale);
                layoutParams.leftMargin = (int) (_temp.coordinate[0] * scale);
                // If the scaled height is 0, the template y coordinate is used unscaled.
                if (height > 0) {
                    layoutParams.topMargin = (int) (_temp.coordinate[1] * scale);
                } else {
                    layoutParams.topMargin = _temp.coordinate[1];
                }
                _iv.setImageBitmap(QrCodeHelper.getInstance().createUserQrCode(CurrentUserHolder.getCurUserInfo(), null, wh, wh, Color.WHITE));
            } else {
                TextView _tv = new TextView(context);
                String sentence = _temp.text;
                if (!TextUtils.isEmpty(sentence)) {
                    _tv.setText(sentence);
                }

                // The color is a decimal integer string, and OR-ing in 0xff000000 makes it opaque;
                // for example, "255" becomes 0xFF0000FF, which is blue.
                int argb = Integer.parseInt(_temp.font.color, 10);
                argb = 0xff000000 | argb;
                _tv.setTextColor(argb);
                _tv.setTextSize(DensityUtils.scaleSize(context, _temp.font.size * scale));
                _tv.setMaxEms(_temp.font.maxlen);
                _tv.setAlpha(_temp.alpha);
                _tv.setGravity(Gravity.CENTER_HORIZONTAL);
                _tv.setIncludeFontPadding(false);
                _tv.setPadding(0, -6, 0, 0);
                tempView.addView(_tv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                _view = _tv;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) _view.getLayoutParams();
                layoutParams.leftMargin = (int) (_temp.coordinate[0] * scale);
                layoutParams.width = (int) (_temp.width * scale);
                int h = (int) (_temp.height * scale);
                // A scaled height of 0 keeps WRAP_CONTENT.
                if (h > 0) {
                    layoutParams.height = (int) (_temp.height * scale);
                }
                if (height > 0) {
                    // The top margin uses the rounded layout height over the background height,
                    // which comes out close to the y coordinate times scale.
                    layoutParams.topMargin = (int) ((float) _temp.coordinate[1] * height / layoutTemp.background.height);
                } else {
                    layoutParams.topMargin = _temp.coordinate[1];
                }
            }
        }
        // ImageLoader loads the background asynchronously; the listener receives the template,
        // image view, layout, root and responseCallback.
        ImageLoader.getInstance().loadImage(layoutTemp.background.url, new BackgroundImageLoadListener(this, layoutTemp, imageView, tempView, rootView, responseCallback));
    }

    /**
     * Saves the view's drawing cache as a PNG in the app temp directory and returns its path,
     * leaving the view visible. The file name is the current time in seconds, so two captures
     * within one second write to the same path.
     */
    String captureViewToFile(View view) {
        String dirPath = FileUtils.getAppDir() + "temp/";
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdirs();

        String path;
        view.setVisibility(View.VISIBLE);

        path = dirPath + System.currentTimeMillis() / 1000 + ".png";
        Logger.log("WLTest", "mTempView width:" + view.getMeasuredWidth() + ", height:" + view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        AvatarLoader.saveBitmap(view.getDrawingCache(), path);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return path;
    }

    /**
     * Queue task that asks the server for a share URL. ShareData type 0 maps to request type 0,
     * type 2 to type 1, and any other type to type 2 with a LinkCard built from the prefixed
     * description, thumbnail path, title and resource path.
     */
    class ShareUrlTask extends AbstractTask<ShareData> {

        private ShareUrlTask() {
        }

        @Override
        public void execute(ShareData shareData) {
            Log.i("share", "GetResUrlTask");
            CommonRequestData req = new CommonRequestData();
            int type;
            LinkCard linkCard = null;
            if (shareData.type == 0) {
                type = 0;
            } else if (shareData.type == 2) {
                type = 1;
            } else {
                type = 2;
                linkCard = new LinkCard(withTextPrefix(shareData.des), shareData.thumbnalPath, 360, 480, shareData.title, 10, shareData.resPath, new Date().toString());
            }

            req.getShareUrl(type, shareData.jid, shareData.resPath, shareData.thumbnalPath, linkCard, new ShareUrlCallback(this, shareData));
        }

    }

    /**
     * Maps Weibo auth results onto a ShareCallback: completion becomes onComplete2(true), while
     * cancel and exceptions become onError with an empty message. Each call checks callback for
     * null first.
     */
    class WeiboAuthCallback implements WeiboAuthListener {

        ShareCallback callback;
        public WeiboAuthCallback(ShareCallback callback) {
            this.callback = callback;
        }
        @Override
        public void onComplete(Bundle values) {
            if (callback != null)
                callback.onComplete2(true);
        }

        @Override
        public void onCancel() {
            if (callback != null)
                callback.onError("");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (callback != null)
                callback.onError("");
        }
    }


}
