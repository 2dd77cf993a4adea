/*
 * Shows a panel of five share buttons and sends one of three kinds of content to the chosen app: a
 * story (photo, video or GIF), a drift-bottle invitation or a link, fixed by the constructor
 * through mType. For stories, initUI starts loadStoryThumb, which fills thumb on a background
 * task. A tap goes through mOnClickListener, which checks that QQ or WeChat is installed, maps the
 * button to an Operation and either watermarks the media on another background task before sharing
 * or hands it straight to ShareManager. Drift and link shares assemble a title, text, URL and icon
 * bytes and dispatch per target to AppInstallChecker helpers. The link path first loads its image
 * asynchronously and falls back to a bundled icon when that fails.
 */
package com.lorvelix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvelix.components.drift.db.entity.DriftSetting;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.ShareManager;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.entity.UrlMsgBody;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.TextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import pl.droidsonroids.gif.GifDrawable;

public class ShareStoryView extends RelativeLayout {
    /**
     * Values for mType; the click listener's second switch picks the share path from them.
     */
    final static byte TYPE_STORY = 1;
    final static byte TYPE_DRIFT = 2;
    final static byte TYPE_URL = 3;
    Context mContext;
    StoryInfo storyInfo;
    byte mType;//1 分享story，2分享drift，3分享链接
    /**
     * 0 photo, 1 video, 2 GIF. Only loadStoryThumb sets it, on the UI thread, before its background
     * task starts.
     */
    volatile int mStoryType;
    volatile String thumb;
    String localPath;
    /**
     * buildDesc and buildVideoDesc overwrite desc before returning it, so this initial text is
     * never what gets shared.
     */
    String desc = "xxx的伙星随手拍照片/视频/GIF @伙星App";
    private QdProgressDialog mProgressDlg;
    private Activity mActivity;

    private AppInstallChecker.ShareDriftInfo mShareListener;


    public ShareStoryView(Context context, StoryInfo info) {
        super(context);
        mContext = context;
        // This constructor always sets mActivity. A non-Activity context throws ClassCastException
        // here.
        mActivity = (Activity) context;
        mType = TYPE_STORY;
        storyInfo = info;
        initUI();
    }

    /**
     * mActivity stays null for a non-Activity context; that null is what the QQ and Qzone calls
     * then receive.
     */
    public ShareStoryView(Context context, AppInstallChecker.ShareDriftInfo shareListener) {
        super(context);
        mContext = context;
        mShareListener =  shareListener;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        mType = TYPE_DRIFT;
        initUI();
    }

    private UrlMsgBody urlMsgBody;

    public ShareStoryView(Context context, UrlMsgBody tmpShareData2, AppInstallChecker.ShareDriftInfo shareListener) {
        super(context);
        mContext = context;
        mType = TYPE_URL;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        urlMsgBody = tmpShareData2;
        mShareListener = shareListener;
        initUI();
    }

    /**
     * 来看看%s拍的MV(由#伙星#拍摄)
     */
    private String buildVideoDesc() {
        // The %s slot gets " @nickname " with surrounding spaces, or the plain app name when no
        // user info is present.
        desc = "来看看%s拍的MV(由#伙星#拍摄)";
        String s = "伙星";
        if (storyInfo != null && storyInfo.userInfo != null) {
            s = " @" + storyInfo.userInfo.nickname + " ";
        }

        return String.format(desc, s);
    }

    /**
     * 分享描述
     */
    private String buildDesc() {
        // Video stories take the MV wording; every other story gets the nickname prefix plus a
        // media word chosen from storyInfo, e.g. a GIF from user Ann ends as "Ann的伙星随手拍GIF".
        if (mStoryType == 1) {
            return buildVideoDesc();
        }

        desc = "伙星随手拍";
        if (storyInfo != null) {
            if (storyInfo.userInfo != null)
                desc = storyInfo.userInfo.nickname + "的" + desc;
            if (storyInfo.isVideo()) {
                desc += "视频";
            } else if (storyInfo.isGif()) {
                desc += "GIF";
            } else {
                desc += "照片";
            }
        }
        return desc;
    }

    protected void initUI() {
        // The inflated layout becomes this view's child, and all five buttons share one listener
        // that tells them apart by view id.
        View view = View.inflate(mContext, R.layout.story_share_dialog, null);
        this.addView(view);
        ((ImageView) view.findViewById(R.id.wechat)).setOnClickListener(mOnClickListener);
        ((ImageView) view.findViewById(R.id.wechat_circle)).setOnClickListener(mOnClickListener);
        ((ImageView) view.findViewById(R.id.sina)).setOnClickListener(mOnClickListener);
        ((ImageView) view.findViewById(R.id.qq)).setOnClickListener(mOnClickListener);
        ((ImageView) view.findViewById(R.id.qq_zone)).setOnClickListener(mOnClickListener);

        // Only story shares need a thumbnail; drift and link shares build their images at tap
        // time.
        if (mType == TYPE_STORY && storyInfo != null) {
            loadStoryThumb();
        }
    }

    /**
     * 设置缩略图
     */
    private void loadStoryThumb() {
        // mStoryType is set here, before the task starts, so both the background run and later
        // taps see the media type.
        if (storyInfo.isVideo()) {
            mStoryType = 1;
        } else if (storyInfo.isGif()) {
            mStoryType = 2;
        } else {
            mStoryType = 0;
        }
        new BackgroundTask() {
            @Override
            protected void run() {
                // Runs off the UI thread. A tap before this finishes shares whatever thumb holds
                // then, initially null.
                // A cached copy of the remote thumbnail wins over building one from the local
                // file.
                File f = ImageHelper.getInstance()
                        .getDiskCache()
                        .get(ImageUrlBuilder.buildUrl(storyInfo.thumbnail, false, "moment"));
                // A cached copy of the remote thumbnail is used as-is, whatever the media type.
                if (f != null && f.exists()) {
                    thumb = f.getAbsolutePath();
                    Logger.debug("WTEST", "本地地址 - " + storyInfo.localResPath);
                } else {
                    if (mStoryType == 1) {
                        Logger.debug("WTEST", "storyInfo.localResPath - " + storyInfo.localResPath);
                        if (!TextUtils.isEmpty(thumb) && thumb.startsWith("file://")) {
                            thumb = thumb.replaceFirst("file://", "");
                        }
                        if (!TextUtils.isEmpty(storyInfo.localResPath)) {
                            thumb = ImageUtils.getVideoThumbnail(storyInfo.localResPath.replaceFirst("file://", ""), 360, 640);
                        }
                        Logger.debug("WTEST", "thumb - " + thumb);
                        return;
                    }
                    // For a photo the local file itself serves as the thumbnail, even when that
                    // path is empty.
                    if (mStoryType == 0) {
                        thumb = storyInfo.localResPath;
                        return;
                    }
                    // A GIF with no local file leaves thumb unset.
                    if (TextUtils.isEmpty(storyInfo.localResPath)) {
                        return;
                    }
                    try {
                        // The GIF's current frame is written as a JPEG at quality 60 under a
                        // random UUID name in the cache directory, so each call makes a new file.
                        GifDrawable gifFromFile = new GifDrawable(storyInfo.localResPath.replaceFirst("file://", ""));

                        File thumbFile = new File(FileUtils.getCachePath() + UUID.randomUUID().toString() + ".jpg");
                        if (thumbFile.exists()) {
                            thumbFile.delete();
                        }
                        thumbFile.createNewFile();
                        Bitmap bmp = gifFromFile.getCurrentFrame();
                        FileOutputStream out = new FileOutputStream(thumbFile);
                        try {
                            bmp.compress(Bitmap.CompressFormat.JPEG, 60, out);
                        } finally {
                            out.close();
                        }
                        // thumb is only set once the JPEG is fully written; an IOException leaves
                        // it at its previous value.
                        thumb = thumbFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every exit from onClick, including the early returns after the install toasts, is
            // paired with onClickEventExit.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            StoryShareLayout.Operation sType = null;

            // Weibo has no install check. An id outside these five leaves sType null.
            switch (v.getId()) {
                case R.id.qq:
                    if (!AppInstallChecker.isQQInstalled(getContext())) {
                        Toast.makeText(mContext, "请先安装QQ客户端，再分享", Toast.LENGTH_SHORT).show();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    sType = StoryShareLayout.Operation.ShareToQQ;
                    break;
                case R.id.qq_zone:
                    if (!AppInstallChecker.isQQInstalled(getContext())) {
                        Toast.makeText(mContext, "请先安装QQ客户端，再分享", Toast.LENGTH_SHORT).show();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    sType = StoryShareLayout.Operation.ShareToQQKJ;
                    break;
                case R.id.wechat:
                    if (!AppInstallChecker.isWeChatInstalled()) {
                        Toast.makeText(mContext, "请先安装微信客户端，再分享", Toast.LENGTH_SHORT).show();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    sType = StoryShareLayout.Operation.ShareToWX;
                    break;
                case R.id.wechat_circle:
                    if (!AppInstallChecker.isWeChatInstalled()) {
                        Toast.makeText(mContext, "请先安装微信客户端，再分享", Toast.LENGTH_SHORT).show();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    sType = StoryShareLayout.Operation.ShareToPYQ;
                    break;
                case R.id.sina:
                    sType = StoryShareLayout.Operation.ShareToWB;
                    break;
            }

            switch (mType) {
                case TYPE_STORY:
                    // When a watermark is needed, the watermarked file is produced on a background
                    // task and shared from its callback; otherwise the original local path is
                    // shared at once.
                    if (StoryEngine.isNeedWaterMark(sType, storyInfo)) {
                        waterMark(sType);
                    } else {
                        shareStory(sType, storyInfo.localResPath);
                    }
                    break;
                case TYPE_DRIFT:
                    shareDrift(sType);
                    break;
                case TYPE_URL:
                    shareUrl(sType);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * When a watermark applies, the remote res is passed as null so only the watermarked local
     * path is offered. mStoryType is 0 to 2, so the byte cast keeps its value.
     */
    final void shareStory(final StoryShareLayout.Operation sType, final String path) {
        ShareManager.getInstance().share(null,
                mActivity,
                sType,
                (byte) mStoryType,
                storyInfo.jid,
                StoryEngine.isNeedWaterMark(sType, storyInfo) ? null : storyInfo.res,
                storyInfo.thumbnail,
                thumb,
                path,
                StoryEngine.TITLE_SHARE,
                buildDesc());
    }

    /**
     * The dialog stays up until onPostRun. An empty watermark result dismisses it and shares
     * nothing, with no message to the user.
     */
    final void waterMark(final StoryShareLayout.Operation type) {
        showProgressDialog("处理中...");
        new BackgroundTask() {
            @Override
            protected void run() {
                localPath = StoryEngine.waterMark(type, storyInfo);
            }

            @Override
            protected void onPostRun() {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(localPath)) {
                    shareStory(type, localPath);
                }
            }
        }.start();
    }

    /**
     * Each call creates a new dialog and replaces the reference; back can cancel it but a touch
     * outside cannot.
     */
    protected void showProgressDialog(String msg) {
        mProgressDlg = QdProgressDialog.createLoadingDialog(mContext, msg);
        mProgressDlg.setCanceledOnTouchOutside(false);
        mProgressDlg.setCancelable(true);
        mProgressDlg.show();
    }

    protected void dismissProgressDialog() {
        // The reference is cleared only when the dialog was still showing, so a dialog already
        // dismissed by back keeps its reference.
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    /**
     * 分享漂流瓶
     */
    final void shareDrift(StoryShareLayout.Operation sType) {
        String appUrl;
        String shareMsg = "你玩过漂流瓶吗？";
        String title = getResources().getString(R.string.drift_share_title);

        // The hard-coded text and link are defaults; a DriftEngine setting replaces both with its
        // values as they are, even if empty.
        byte[] bytes = AppInstallChecker.drawableToBytes(R.drawable.drift_icon_share);
        appUrl = "http://share.example/web/share/adrift";
        DriftSetting driftSetting = DriftEngine.getInstance().getSetting();
        if (driftSetting != null) {
            shareMsg = driftSetting.share_intro;
            appUrl = driftSetting.share_link;
        }
        // launchPic is null here, so the QQ and Qzone calls get no image URL.
        doShareDrift(sType, title, shareMsg, appUrl, bytes, null);
    }

    /**
     * 链接分享
     * 图片，文字，链接
     */
    final void shareUrl(final StoryShareLayout.Operation sType) {
        // The load is asynchronous; success and failure both end in handleUrlThum, failure with a
        // null bitmap.
        ImageLoader.getInstance().loadImage(urlMsgBody.imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                handleUrlThum(sType, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                handleUrlThum(sType, null);
            }
        });
    }

    private void doShareDrift(StoryShareLayout.Operation type, String title, String shareMsg, String appUrl, byte[] bytes, String launchPic) {
        String shareText = shareMsg;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = appUrl;

        switch (type) {
            case ShareToWX: {
                AppInstallChecker.shareToWeChat(mContext, webpage, title, shareText, bytes);
            }
            break;
            case ShareToPYQ: {

                // Moments gets the share text as both title and description, unlike the WeChat
                // chat branch above, which uses the title.
                AppInstallChecker.shareToMoments(mContext, webpage, shareText, shareText, bytes);
            }
            break;

            case ShareToWB: {
                TextObject textObject = new TextObject();
                // Weibo gets only text: the message and the URL joined with no separator.
                textObject.text = shareText + appUrl;
                AppInstallChecker.shareToWeibo(mContext, null, textObject, null, null);
                break;
            }

            case ShareToQQ: {
                AppInstallChecker.shareToQQ(mActivity, appUrl, launchPic, title, shareText,mShareListener);
                break;
            }
            case ShareToQQKJ: {
                AppInstallChecker.shareToQzone(mActivity, appUrl, title, launchPic, shareText,mShareListener);
                break;
            }
        }
    }

    final void handleUrlThum(StoryShareLayout.Operation type, Bitmap bmp) {
        // The URL serves as both link and fallback text; content replaces the text when non-empty,
        // e.g. empty content makes the share text the URL itself.
        String title = urlMsgBody.title;
        String shareMsg = urlMsgBody.url;
        byte[] bytes;
        String launchPic;
        if (bmp != null) {
            // A loaded image is scaled to 120×120 for the icon bytes and its URL becomes the QQ
            // picture; on failure a bundled launcher icon and a fixed logo URL stand in.
            bytes = AppInstallChecker.bitmapToBytes(AvatarLoader.scaleBitmap(bmp, 120, 120));
            launchPic = urlMsgBody.imageUrl;
        } else {
            bytes = AppInstallChecker.drawableToBytes(R.drawable.ic_laucher_rt);
            launchPic = "http://static.example/img/new_logo.png";
        }
        String shareTrimTips = urlMsgBody.content;
        doShareUrl(type, title, TextUtils.isEmpty(shareTrimTips)?shareMsg:shareTrimTips, shareMsg, bytes, launchPic);
    }

    private void doShareUrl(StoryShareLayout.Operation type, String title, String shareMsg, String appUrl, byte[] bytes, String launchPic) {
        String shareText = shareMsg;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = appUrl;

        switch (type) {
            case ShareToWX: {
                AppInstallChecker.shareToWeChat(mContext, webpage, title, shareText, bytes);
            }
            break;
            case ShareToPYQ: {
                // Unlike the drift version, Moments gets the link title and the text separately.
                AppInstallChecker.shareToMoments(mContext, webpage, title, shareText, bytes);
            }
            break;

            case ShareToWB: {
                TextObject textObject = new TextObject();
                // Weibo text is the title followed directly by the URL.
                textObject.text = title + appUrl;
                AppInstallChecker.shareToWeibo(mContext, null, textObject, null, null);
                break;
            }

            case ShareToQQ: {
                AppInstallChecker.shareToQQ(mActivity, appUrl, launchPic, title, shareText,mShareListener);
                break;
            }
            case ShareToQQKJ: {
                AppInstallChecker.shareToQzone(mActivity, appUrl, title, launchPic, shareText,mShareListener);
                break;
            }
        }
    }
}
