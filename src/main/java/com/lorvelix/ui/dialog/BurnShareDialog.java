/*
 * Runs a burn-after-reading share to WeChat friends (shareTo 1), WeChat Moments (2) or QQ friends
 * (3). setupShare stores the data and callbacks, sets the texts and builds the task queue; show()
 * then opens a waiting dialog and looks up an open id, which LoginResultCallback receives. The
 * show*State methods switch the visible views between the Login, Progress, Finish and Failed
 * layouts, and the queue starts only on entering Progress. setupShare must run before show(),
 * because the open id lookup throws when burnData is null.
 */
package com.lorvelix.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.common.callback.Task;
import com.lorvelix.common.callback.TaskQueue;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.entity.BurnData;
import com.lorvelix.entity.QQResult;
import com.lorvelix.model.ShareLoginManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.sharing.UploadResTask;
import com.lorvelix.sharing.UploadThumbnailTask;
import com.lorvelix.ui.activity.UGCEditActivity;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.FileUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

/**
 * 阅后即焚分享的dialog
 * 1.微信好友
 * 2.微信朋友圈
 * 3.QQ好友
 */
public class BurnShareDialog extends Dialog {

    /**
     * Visible only in the Progress state; every other state hides it.
     */
    private View progressLayout;
    TextView titleView;
    private TextView descView;
    private TextView loginView;
    TextView progressView;
    private TextView stateView;
    private TextView redButton;
    private TextView greenButton;

    /**
     * Set from shareTo by setupShare and used in the login, title and finish button texts; it
     * stays null when shareTo is not 1, 2 or 3.
     */
    private String shareName;
    private View.OnClickListener clickListener = new DialogButtonClickListener(this);
    String sessionId;
    BurnData burnData;
    /**
     * Both callbacks are stored here and are also placed into the task queue by startBurn.
     */
    Task<BurnData> onSuccess, onFailure;
    /**
     * Built by startBurn and null until setupShare runs; only showProgressState starts it, and
     * dismiss clears it.
     */
    private TaskQueue<BurnData> burnTask;
    private Context context;
    /**
     * Set by showProgressDialog and reset to null by dismissProgressDialog, so null means no
     * waiting dialog is tracked.
     */
    Dialog progressDialog;

    /**
     * Each show*State method returns early when the state already matches, so a repeated call
     * neither resets texts nor starts the queue again.
     */
    BurnState state = BurnState.None;

    /**
     * Window gravity and size are set before the layout, and the two buttons and the close button
     * all share one listener.
     */
    public BurnShareDialog(Context context) {
        super(context, R.style.FullScreenDialog_ScaleIn);
        this.context = context;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_general_burn);
        progressLayout = findViewById(R.id.layout_progress);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        descView = (TextView) this.findViewById(R.id.tv_des2);
        loginView = (TextView) this.findViewById(R.id.tv_login);
        progressView = (TextView) this.findViewById(R.id.tv_progress);
        stateView = (TextView) this.findViewById(R.id.tv_state);
        redButton = (TextView) this.findViewById(R.id.btn_red);
        greenButton = (TextView) this.findViewById(R.id.btn_green);
        redButton.setOnClickListener(clickListener);
        greenButton.setOnClickListener(clickListener);
        this.findViewById(R.id.btn_close).setOnClickListener(clickListener);

        DialogUtils.processDialogWidth(this, this.context);
    }

    /**
     * burnData must be non-null, since its shareTo is read straight away. For example, shareTo 2
     * gives shareName 微信, the title 朋友圈阅后即焚 and the description 到你的微信.
     */
    public void setupShare(BurnData burnData, final Task<BurnData> onSuccess, final Task<BurnData> onFailure) {
        this.burnData = burnData;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;

        // 设置标题
        switch (this.burnData.shareTo) {
            case 1:
                shareName = "微信";
                loginView.setText("请用" + shareName + "登录以开启此功能");
                descView.setText("给你的" + shareName + "好友们");
                titleView.setText(shareName + "阅后即焚");
                break;
            case 2:
                shareName = "微信";
                loginView.setText("请用" + shareName + "登录以开启此功能");
                descView.setText("到你的" + shareName);
                titleView.setText("朋友圈阅后即焚");
                break;
            case 3:
                shareName = "QQ";
                loginView.setText("请用" + shareName + "登录以开启此功能");
                descView.setText("给你的" + shareName + "好友们");
                titleView.setText(shareName + "阅后即焚");
                break;
        }
        // This only builds the queue; nothing runs until showProgressState.
        startBurn(burnData, onSuccess, onFailure);
    }

    /**
     * 阅后即焚系列操作:
     * 1.上传缩略图
     * 2.上传原图
     * 3.阅后即焚请求
     */
    final void startBurn(BurnData data, Task<BurnData> onSuccess, final Task<BurnData> onFailure) {
        // The builder is seeded with the data and receives, in this order: onSuccess, the
        // thumbnail upload, the resource upload, the burn request and onFailure. Completion is
        // reported to PostResultCallback and progress to ProgressUpdater.
        this.burnTask = new TaskQueue.Builder<BurnData>()
                .setInitialValue(data)
                .add(onSuccess)
                .add(new UploadThumbnailTask()) //上传缩略图
                .add(new UploadResTask()) //上传原图
                .add(new BurnRequest())
                .add(onFailure)
                .setCompletionListener(new PostResultCallback(this))
                .setProgressListener(new ProgressUpdater(this))
                .build();
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss before setupShare has built the queue.
        if(burnTask != null) {
            burnTask.clear();
        }
        super.dismiss();
    }

    /**
     * 阅后即焚请求
     */
    class BurnRequest extends AbstractTask<BurnData> {
        private CommonRequestData requestData;

        private BurnRequest() {}

        @Override
        public void execute(BurnData input) {
            if(!TextUtils.isEmpty(input.url)) {
                finish(true, null);
            } else if(!TextUtils.isEmpty(input.resPath) && !TextUtils.isEmpty(input.thumbnalPath)){
                requestData = new CommonRequestData();
                // The request type is 1 for QQ (shareTo 3) and 0 for both WeChat targets; for
                // example, shareTo 2 gives 0.
                int type = input.shareTo == 3 ? 1 : 0;
                // sessionId is the dialog's field as it stands when the request is sent, and
                // BurnNetCallback gets this task and the input to report the result.
                requestData.getBurnUrl(type, input.type, input.resPath, input.thumbnalPath, input.destoryTime, sessionId, new BurnNetCallback(this, input));
            } else {
                finish(false, "path empty!");
            }
        }
    }

    /**
     * Created once on first use; it runs from 0 to 1 over 300 ms.
     */
    private ValueAnimator progressAnimator;
    /**
     * progressStep and progressValue are both reset to 0 by showProgressState just before the
     * queue starts, so a second run begins from zero.
     */
    int progressStep;
    int progressValue;

    /**
     * A call while the animation is running only records the new target; the animation is not
     * restarted.
     */
    void animateProgress(int progressValue) {
        this.progressValue = progressValue;
        if(progressAnimator == null) {
            progressAnimator = ValueAnimator.ofFloat(0, 1.0f);
            progressAnimator.setDuration(300);
            progressAnimator.addUpdateListener(new ProgressAnimatorUpdateListener(this));
            progressAnimator.addListener(new ProgressAnimatorListener(this));
        }
        if(!progressAnimator.isRunning()) {
            progressAnimator.start();
        }
    }

    /**
     * 需要登录
     */
    final void showLoginState() {
        // Shows the login hint and only the red button, labelled with shareName plus 登录.
        if (state != BurnState.Login) {
            loginView.setVisibility(View.VISIBLE);
            greenButton.setVisibility(View.GONE);
            redButton.setVisibility(View.VISIBLE);
            redButton.setText(shareName + "登录");
            stateView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            state = BurnState.Login;
        }
    }

    /**
     * 制作进度
     */
    final void showProgressState() {
        if (state != BurnState.Progress) {
            loginView.setVisibility(View.GONE);
            greenButton.setVisibility(View.GONE);
            redButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.GONE);
            // The queue is started only here, so the uploads begin when the dialog enters
            // Progress, not when setupShare builds the queue.
            if(burnTask != null) {
                progressStep = 0;
                progressValue = 0;
                burnTask.start();
            }
            state = BurnState.Progress;
        }
    }

    /**
     * 制作完毕
     */
    final void showFinishState() {
        // The red button reads 发送到朋友圈 for Moments (shareTo 2) and 发给<shareName>好友 otherwise; the
        // green button is shown next to it.
        if (state != BurnState.Finish) {
            loginView.setVisibility(View.GONE);
            greenButton.setVisibility(View.VISIBLE);
            redButton.setVisibility(View.VISIBLE);
            if(burnData.shareTo == 2) {
                redButton.setText("发送到朋友圈");
            } else {
                redButton.setText("发给" + shareName + "好友");
            }
            stateView.setVisibility(View.VISIBLE);
            stateView.setSelected(true);
            stateView.setText("制作完毕");
            progressLayout.setVisibility(View.GONE);
            state = BurnState.Finish;
        }
    }

    /**
     * The state view is unselected here and selected in Finish, and the red button now reads 重试.
     */
    final void showFailedState() {
        if(state != BurnState.Failed) {
            loginView.setVisibility(View.GONE);
            greenButton.setVisibility(View.GONE);
            redButton.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            stateView.setVisibility(View.VISIBLE);
            stateView.setSelected(false);
            stateView.setText("制作失败");
            redButton.setText("重试");
            state = BurnState.Failed;
        }
    }

    @Override
    public void show() {
        // Every show() shows a waiting dialog and runs the open id lookup again.
        super.show();
        startLoading();
    }

    /**
     * 开始加载
     */
    final void startLoading() {
        // The waiting dialog is shown before the lookup, and LoginResultCallback receives either
        // the open id or null.
        showProgressDialog();
        fetchQQOpenId(new LoginResultCallback(this));
    }

    /**
     * 显示等待
     */
    private void showProgressDialog() {
        // A new waiting dialog is created on each call.
        progressDialog = new QdProgressDialog(this.getContext());
        progressDialog.show();
    }

    /**
     * 关闭等待
     */
    final void dismissProgressDialog() {
        // The null check and the reset make repeat calls do nothing.
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * get openId for share
     */
    private void fetchQQOpenId(OpenIdCallback callback) {
        if(burnData != null) {
            switch (burnData.shareTo) {
                case 1:
                case 2:
                    if (ShareLoginManager.getInstance().getWxTokenState() > 0) {
                        ShareLoginManager.getInstance().requestWxOpenId(new TokenNetCallback(this, callback));
                    } else {
                        callback.onOpenId(null);
                    }
                    break;
                case 3:
                    if (ShareLoginManager.getInstance().getTencentApi().isSessionValid()) {
                        ShareLoginManager.getInstance().getTencentApi().requestOpenId(new QqAuthListener(this, callback));
                    } else {
                        QQResult qqResult = ComponentCache.getInstance().loadObject(QQResult.class);
                        if (qqResult != null) {
                            Log.i("kkkkkk", "---" + qqResult.updateTime + ":::" + qqResult.expires_in);
                            // updateTime is in milliseconds and expires_in in seconds. With
                            // updateTime 600,000 ms ago and expires_in 7200, the elapsed time is
                            // 600 s, so the cached openId is used; from 7200 s on, null is passed.
                            if ((System.currentTimeMillis() - qqResult.updateTime)/1000 >= qqResult.expires_in) {
                                callback.onOpenId(null);
                            } else {
                                callback.onOpenId(qqResult.openId);
                            }
                        } else {
                            callback.onOpenId(null);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Reached when show() runs before setupShare.
            throw new RuntimeException("BurnData null");
        }
    }

    /**
     * 微信/qq分享
     */
    final void shareToApp() {
        // WeChat friends get a media message: a video object with a video thumbnail for type 1,
        // otherwise a webpage object whose text says GIF for type 2 or photo otherwise, with
        // destoryTime seconds. Moments and QQ share the image at burnPicPath. QQ casts the context
        // to Activity, so the dialog must be built with an Activity.
        switch (burnData.shareTo) {
            case 1:
                WXMediaMessage.IMediaObject mediaObject;
                String des;
                byte[] thumbData;
                if(burnData.type == 1) {
                    mediaObject = new WXVideoObject();
                    ((WXVideoObject) mediaObject).videoUrl = burnData.url;
                    des = "给你发段视频，看完就会自动删了，速度点开～";
                    thumbData = AppInstallChecker.videoThumbToBytes(burnData.localThumbnalPath);
                } else {
                    mediaObject = new WXWebpageObject();
                    ((WXWebpageObject) mediaObject).webpageUrl = burnData.url;
                    if(burnData.type == 2) {
                        des = "给你发张GIF，看" + burnData.destoryTime +"秒就会自动删了，速度点开～";
                    } else {
                        des = "给你发张照片，看" + burnData.destoryTime +"秒就会自动删了，速度点开～";
                    }
                    thumbData = AppInstallChecker.imageThumbToBytes(burnData.localThumbnalPath);
                }
                AppInstallChecker.shareToWx(getContext(), mediaObject, des, "", thumbData);
                break;
            case 2:
                AppInstallChecker.shareToWxMoments(getContext(), burnData.burnPicPath);
                break;
            case 3:
                AppInstallChecker.shareToQQ((Activity) context, burnData.burnPicPath);
                break;
        }
    }

    /**
     * 保存到相册
     */
    final void saveToAlbum() {
        // The copy is named with the current milliseconds plus .jpg in the picture directory.
        // After it opens the editor, the green button is hidden, so the save can't be repeated
        // from this screen.
        String temp = FileUtils.getPictureDir() + System.currentTimeMillis() + ".jpg";
        FileUtils.copyFile(new File(burnData.burnPicPath), new File(temp));
        UGCEditActivity.start(getContext(), temp);
        stateView.setText("已保存");
        greenButton.setVisibility(View.GONE);
    }

    /**
     * 发起微信/QQ登录授权
     */
    final void startShare() {
        // Both branches show the waiting dialog first. WeChat requests an open id through
        // TokenUiCallback; QQ starts a login with the scope "all", which needs an Activity
        // context.
        switch (burnData.shareTo) {
            case 1:
            case 2:
                showProgressDialog();
                ShareLoginManager.getInstance().requestWxOpenId(new TokenUiCallback(this));
                break;
            case 3:
                showProgressDialog();
                ShareLoginManager.getInstance().getTencentApi().login((Activity)context, "all", new QqLoginListener(this));
                break;
        }
    }

    // inner classes
    interface OpenIdCallback {
        /**
         * Receives null when no valid login is found.
         */
        void onOpenId(String openId);
    }

    /**
     * None is the starting value, so the first show*State call always applies its layout.
     */
    enum BurnState {
        None, Login, Progress, Finish, Failed;
    }
}
