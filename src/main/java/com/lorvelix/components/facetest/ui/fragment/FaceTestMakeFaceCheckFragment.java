/*
 * Drives an animated face-check screen: a queue of prebuilt step screens is shown one at a time on
 * checkInfoView, and each step is advanced when this fragment's onFinish is called back. At the
 * one step marked needRepeat, a background thread runs face detection on bmp and crops six facial
 * parts through mask images, and showImage saves and uploads each crop. A progress target
 * accumulates from step values and crop increments, and progressRun walks the bar toward it one
 * point per post. When the queue empties, doShare fetches WeChat user info and publishes every
 * upload key and part position. A successful result opens the share fragment, while any error sets
 * check_failed, which freezes the sequence behind a dialog.
 */
package com.lorvelix.components.facetest.ui.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.facetest.entity.CheckInfoBean;
import com.lorvelix.components.facetest.network.http.FaceTestRequestData;
import com.lorvelix.components.facetest.network.http.data.MadeFaceParam;
import com.lorvelix.components.facetest.network.http.data.MadeFaceResult;
import com.lorvelix.components.facetest.ui.view.CheckInfoView;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.ShareLoginManager;
import com.lorvelix.network.http.data.result.WXUserInfo;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.model.NetworkState;
import com.lorvelix.utils.RandomUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tendcloud.tenddata.TCAgent;

import org.wysaid.a.b_2;
import org.wysaid.c.d_2;
import org.wysaid.face.a_2;
import org.wysaid.nativePort.CGEFaceTracker;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The fragment acts as its own click listener and checkInfoView listener, and it is the callback
 * object passed to both uploadImage and publisMakeFace, so upload and publish results arrive on
 * these same methods.
 */
public class FaceTestMakeFaceCheckFragment extends QDFragment implements View.OnClickListener, NetCallback<MadeFaceResult, String>, CheckInfoView.CheckInfoListener, ResultCallback {

    /**
     * All seven files sit under FileUtils.getStorageDir() and are overwritten on every run.
     * IMAGE_PATH is also read back later as the share thumbnail and passed to the share fragment.
     */
    final String IMAGE_PATH = FileUtils.getStorageDir() + "image.png";
    final String NOSE_PATH = FileUtils.getStorageDir() + "nose.png";
    final String EYES_PATH = FileUtils.getStorageDir() + "eyes.png";
    final String EYEBROW_PATH = FileUtils.getStorageDir() + "eyebrow.png";
    final String MOUTH_PATH = FileUtils.getStorageDir() + "mouth.png";
    final String SING_EYE_PATH = FileUtils.getStorageDir() + "sing_eye.png";
    final String SING_EYEBROW_PATH = FileUtils.getStorageDir() + "sing_eyebrow.png";

    /**
     * Part type codes used as switch keys in getDes, showImage and error, and stored in
     * FaceInfo.type. The two SING_ codes have cases only in showImage, so getDes and error handle
     * just the first four.
     */
    private final int EYES = 1;
    private final int EYEBROW = 2;
    private final int NOSE = 3;
    private final int MOUTH = 4;
    private final int SING_EYEBROW = 5;
    private final int SING_EYE = 6;

    /**
     * checkImage writes STATE_SUCCESS or STATE_ERROR into each FaceInfo.state as that part is
     * cropped. initFaceInfo starts every part at STATE_READY.
     */
    private final int STATE_READY = 0;
    private final int STATE_ERROR = 1;
    private final int STATE_SUCCESS = 2;

    /**
     * Kinds of failure accepted by error(). ERROR_RESULT is the only kind that also reads the
     * second argument, which is a part type.
     */
    private final int ERROR_FACE = 1;
    private final int ERROR_MASK = 2;
    private final int ERROR_RESULT = 3;
    private final int ERROR_NETWORK = 4;

    /**
     * Set from the WeChat nickname inside doShare. The share title built in onClick and the value
     * passed in toShare both read it, so it stays null until doShare has succeeded once.
     */
    String userName;

    /**
     * getDes picks from this pool of 18 names only when getGender() returns exactly "m". Any other
     * gender value uses the 17-name SUBJECT_FEMALE pool.
     */
    private final String[] SUBJECT_MALE = new String[]{"吴尊", "陈学冬", "房祖名", "黄晓明", "吴亦凡", "鹿晗"
            , "孙红雷", "彭于晏", "陈伟霆", "宋仲基", "明道", "邓超", "王力宏", "王俊凯", "王源", "易烊千玺", "胡歌", "霍建华"};
    private final String[] SUBJECT_FEMALE = new String[]{"范冰冰", "李冰冰", "高圆圆", "邓紫棋", "杨幂", "林心如", "赫本", "王菲",
            "刘诗诗", "赵丽颖", "孙俪", "陈妍希", "章子怡", "刘亦菲", "谢娜", "张惠妹", "林志玲"};

    /**
     * Each action pool holds ten phrases. The first eight are the same in all four pools, and only
     * the last two differ per facial part.
     */
    private final String[] ACTION_EYEBROW = new String[]{"赶来", "路上", "签合同", "领盒饭", "谈工钱", "照镜子", "看剧本", "酝酿情绪", "找眉笔", "修眉型"};
    private final String[] ACTION_EYES = new String[]{"赶来", "路上", "签合同", "领盒饭", "谈工钱", "照镜子", "看剧本", "酝酿情绪", "画眼线", "补眼影"};
    private final String[] ACTION_NOSE = new String[]{"赶来", "路上", "签合同", "领盒饭", "谈工钱", "照镜子", "看剧本", "酝酿情绪", "打高光", "抹粉底"};
    private final String[] ACTION_MOUTH = new String[]{"赶来", "路上", "签合同", "领盒饭", "谈工钱", "照镜子", "看剧本", "酝酿情绪", "涂唇膏", "擦口红"};
    /**
     * Filled by initCheckInfo in the order nose, eyebrow, mouth, eyes. Steps seven to eleven show
     * DES[0] through DES[3] in that order, so the part icons must follow the same order.
     */
    private String[] DES;
    /**
     * Created in onActivityCreated and shared by every SpannableString that setProgressText
     * returns.
     */
    private AbsoluteSizeSpan sizeSpan;

    ImageView back;
    private ImageView image;
    private LinearLayout image_layout;
    private RelativeLayout titlebar_layout, info_layout;
    private TextView title_text, share;
    ProgressBar progressBar;
    TextView progress_text;
    CheckInfoView checkInfoView;
    String shareUrl;
    /**
     * Cumulative target percentage that the bar should reach. onFinish and showImage both raise it
     * and copy it into final_progress, while the visible bar lags behind and is advanced by
     * progressRun.
     */
    int progress = 0;

    /**
     * Queue of step screens consumed from the front by start(). Whether it is empty decides
     * whether back asks for confirmation and whether onFinish starts the next step or calls
     * doShare.
     */
    LinkedList<CheckInfo> infos;
    /**
     * Holds six parts in a fixed order (nose, eyebrow, mouth, eyes, SING_EYEBROW, SING_EYE).
     * doShare reads the positions by index 0 to 5, so this order must not change.
     */
    ArrayList<FaceInfo> faceInfos;
    /**
     * Set by error(). While it is true, onFinish returns at once, so no further step starts and no
     * progress is added. Only the network-retry button resets it.
     */
    boolean check_failed = false;
    /**
     * Set in onPause when steps remain. onResume then redraws cur_info, because the step animation
     * may not have finished while the fragment was paused.
     */
    private boolean retry = false;
    /**
     * Set by doShare and consumed once by onResume.
     */
    private boolean needShowShare = false;

    /**
     * Source photo for both face detection and the upload. It must be set through setBitmap before
     * the repeating step runs checkImage.
     */
    Bitmap bmp;
    /**
     * Filled by checkImage with 212 floats copied from faceResult.facePoints, and sent unchanged
     * as param.image_data in doShare.
     */
    float[] image_data;

    /**
     * Registered with ProtocolHandlers' timeoutHandler only after a publish succeeds in onSuccess.
     * It is unregistered in onDestroy, in Quit, and on the plain back path of onClick.
     */
    private Handler CheckHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with a null obj are ignored.
            if (msg.obj != null) {
                // Skips the transaction when the fragment has no manager or is not visible, so a
                // late message cannot add the share fragment to a detached screen.
                if (getFragmentManager() != null && isVisible()) {
                    TCAgent.onEvent(getContext(), "cece_real_know_share_success_to_we_chat");
                    FaceTestMakeFaceShareFragment frag = new FaceTestMakeFaceShareFragment();
                    frag.showSuccess();
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.ani_top_fade_in, R.anim.ani_bottom_fade_out).add(R.id.frag_container,
                            frag, FaceTestMakeFaceShareFragment.class.getName()).commitAllowingStateLoss();
                }
            }
        }
    };

    private RelativeLayout.LayoutParams info_layout_params;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_test_makeface_check_frag, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before initView because initView calls setProgressText, which attaches this
        // span.
        sizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        // Order matters: the views must exist before start() touches checkInfoView, and the queue
        // must be built before onFinish reads it.
        initView();
        initFaceInfo();
        initCheckInfo();
        // With cur_info still null, this call adds no progress and simply starts the first queued
        // step.
        onFinish(false);
    }

    /**
     * Shows the share and back buttons, and marks this fragment as selected on
     * mBackHandledInterface when one is set.
     */
    public void showShare() {
        if(mBackHandledInterface != null) {
            mBackHandledInterface.setSelectedFragment(this);
        }
        share.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
    }
    /**
     * Waits 500 ms before each step. The guard returns silently if the fragment was detached or
     * the queue was cleared, for example by Quit, in the meantime.
     */
    private void start() {
        UiThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null || !isAdded() || infos == null || infos.isEmpty()) return;
                // The step is removed from the queue before the network check, so it is already
                // cur_info if the network check fails and onResume can replay it later.
                cur_info = infos.pop();
                if (NetworkState.getInstance().isNetworkAvailable()) {
                    // The crop thread starts before the repeating step is drawn, so cropping runs
                    // for as long as that step keeps repeating.
                    if (cur_info.needRepeat) checkImage();
                    checkInfoView.setCheckInfo(cur_info.infos, cur_info.needScrool, cur_info.needRepeat);
                    checkInfoView.setMargin(cur_info.margin_top, cur_info.margin_bottom);
                } else error(ERROR_NETWORK, 0);
            }
        }, 500);
    }

    /**
     * The step currently on screen. onFinish adds its progress value once the step ends, and
     * onResume replays it after a pause.
     */
    CheckInfo cur_info;

    /**
     * Copies its arguments into a CheckInfoBean. The parameter named bottom sets needCenter and
     * the one named finish sets needScroll, so callers must pass them in that order.
     */
    private CheckInfoBean getLine(int icon, String s, float mar, float m_b, int icon_type, int s_type, boolean bottom, boolean finish) {
        CheckInfoBean info = new CheckInfoBean();
        info.icon = icon;
        info.text = s;
        info.margin = mar;
        info.margin_bottom = m_b;
        info.icon_type = icon_type;
        info.text_type = s_type;
        info.needCenter = bottom;
        info.needScroll = finish;
        return info;
    }

    /**
     * Builds twelve step screens, and each one repeats the earlier lines with their icons updated
     * plus one new line. It is called again by the network retry after infos.clear(), which also
     * draws new random descriptions and a new num.
     */
    final void initCheckInfo() {
        if (infos == null)
            infos = new LinkedList<>();
        // getDes is called in the order nose, eyebrow, mouth, eyes, matching the order of the DES
        // slots that the later steps read.
        DES = new String[4];
        DES[0] = getDes(NOSE);
        DES[1] = getDes(EYEBROW);
        DES[2] = getDes(MOUTH);
        DES[3] = getDes(EYES);

        // A single random value computed once, so every step that shows check_text2 uses the same
        // number.
        int num = RandomUtils.nextInt(20) + 1;

        //初始数据
        CheckInfo mInfo = new CheckInfo();
        // The first screen shows check_text1 with the wait icon. The next step redraws the same
        // text with the right icon and text type 2, which reads as that line finishing.
        mInfo.infos.add(getLine(R.drawable.icon_makeface_wait, getString(R.string.makeface_check_text1), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 0, 0,
                false, false));
        mInfo.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
        mInfo.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 23, getResources().getDisplayMetrics());
        mInfo.needRepeat = false;
        mInfo.needScrool = false;
        infos.add(mInfo);

        //第一步
        CheckInfo mInfo1 = new CheckInfo();
        mInfo1.infos.add(getLine(R.drawable.icon_makeface_right, getString(R.string.makeface_check_text1), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 0, 2,
                false, false));
        mInfo1.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
        mInfo1.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 23, getResources().getDisplayMetrics());
        mInfo1.needRepeat = false;
        mInfo1.needScrool = false;
        // Progress values across the queue are 0,10,0,10,0,0,0,10,10,10,10,10, totalling 70. The
        // six crops add 5 each in showImage, for 30 more, so a full run targets 100.
        mInfo1.progress = 10;
        infos.add(mInfo1);

        //第二步
        CheckInfo mInfo2 = new CheckInfo();
        mInfo2.infos.add(getLine(R.drawable.icon_makeface_right, getString(R.string.makeface_check_text1), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        // The text is the number followed by check_text2, for example "7" plus the string when num
        // is 7.
        mInfo2.infos.add(getLine(R.drawable.icon_makeface_wait, num + getString(R.string.makeface_check_text2), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 0, 0,
                false, false));
        mInfo2.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
        mInfo2.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 23, getResources().getDisplayMetrics());
        mInfo2.needRepeat = false;
        mInfo2.needScrool = false;
        infos.add(mInfo2);

        //第三步
        CheckInfo mInfo3 = new CheckInfo();
        mInfo3.infos.add(getLine(R.drawable.icon_makeface_right, getString(R.string.makeface_check_text1), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo3.infos.add(getLine(R.drawable.icon_makeface_right, num + getString(R.string.makeface_check_text2), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 0, 2,
                false, false));
        mInfo3.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
        mInfo3.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 23, getResources().getDisplayMetrics());
        mInfo3.needRepeat = false;
        mInfo3.needScrool = false;
        mInfo3.progress = 10;
        infos.add(mInfo3);

        //第四步
        CheckInfo mInfo4 = new CheckInfo();
        mInfo4.infos.add(getLine(R.drawable.icon_makeface_right, getString(R.string.makeface_check_text1), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo4.infos.add(getLine(R.drawable.icon_makeface_right, num + getString(R.string.makeface_check_text2), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo4.infos.add(getLine(R.drawable.icon_makeface_wait, getString(R.string.makeface_check_text3), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 0, 0,
                false, false));
        mInfo4.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
        mInfo4.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 23, getResources().getDisplayMetrics());
        mInfo4.needRepeat = false;
        mInfo4.needScrool = false;
        infos.add(mInfo4);

        //第五步
        CheckInfo mInfo5 = new CheckInfo();
        mInfo5.infos.add(getLine(R.drawable.icon_makeface_right, getString(R.string.makeface_check_text1), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo5.infos.add(getLine(R.drawable.icon_makeface_right, num + getString(R.string.makeface_check_text2), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo5.infos.add(getLine(R.drawable.icon_makeface_wait, getString(R.string.makeface_check_text3), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 0, 2,
                false, false));
        mInfo5.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
        mInfo5.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 23, getResources().getDisplayMetrics());
        // The only step with needRepeat set. start() and onResume launch checkImage here, and the
        // step keeps repeating until stopRepeat becomes true.
        mInfo5.needRepeat = true;
        mInfo5.needScrool = false;
        infos.add(mInfo5);

        //第六步
        CheckInfo mInfo6 = new CheckInfo();
        mInfo6.infos.add(getLine(R.drawable.icon_makeface_right, getString(R.string.makeface_check_text1), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo6.infos.add(getLine(R.drawable.icon_makeface_right, num + getString(R.string.makeface_check_text2), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo6.infos.add(getLine(R.drawable.icon_makeface_right, getString(R.string.makeface_check_text3), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 0, 2,
                false, false));
        mInfo6.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
        mInfo6.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 23, getResources().getDisplayMetrics());
        mInfo6.needRepeat = false;
        mInfo6.needScrool = false;
        // This step adds no progress, because the crops finishing during the repeating step
        // already advance the bar by 5 each.
        mInfo6.progress = 0;
        infos.add(mInfo6);

        //第七步
        CheckInfo mInfo7 = new CheckInfo();
        // From this step on, the screens switch to the facial-part lines, with smaller line
        // margins (5 dp and 10 dp) and step margins of 9 dp top and 20 dp bottom.
        mInfo7.infos.add(getLine(R.drawable.makeface_nose_icon, DES[0], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 0, 0,
                false, true));
        mInfo7.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mInfo7.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        mInfo7.needRepeat = false;
        mInfo7.needScrool = false;
        mInfo7.progress = 10;
        infos.add(mInfo7);

        //第八步
        CheckInfo mInfo8 = new CheckInfo();
        mInfo8.infos.add(getLine(R.drawable.makeface_nose_icon, DES[0], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        // The newest line in each of steps seven to ten is added with needScroll set, and the
        // lines carried over from earlier steps are added without it.
        mInfo8.infos.add(getLine(R.drawable.makeface_eyebrow_icon, DES[1], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 0, 0,
                false, true));
        mInfo8.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mInfo8.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        mInfo8.needRepeat = false;
        mInfo8.needScrool = false;
        mInfo8.progress = 10;
        infos.add(mInfo8);

        //第九步
        CheckInfo mInfo9 = new CheckInfo();
        mInfo9.infos.add(getLine(R.drawable.makeface_nose_icon, DES[0], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo9.infos.add(getLine(R.drawable.makeface_eyebrow_icon, DES[1], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo9.infos.add(getLine(R.drawable.makeface_mouth_icon, DES[2], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 0, 0,
                false, true));
        mInfo9.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mInfo9.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        mInfo9.needRepeat = false;
        mInfo9.needScrool = false;
        mInfo9.progress = 10;
        infos.add(mInfo9);

        //第十步
        CheckInfo mInfo10 = new CheckInfo();
        mInfo10.infos.add(getLine(R.drawable.makeface_nose_icon, DES[0], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo10.infos.add(getLine(R.drawable.makeface_eyebrow_icon, DES[1], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo10.infos.add(getLine(R.drawable.makeface_mouth_icon, DES[2], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo10.infos.add(getLine(R.drawable.makeface_eyes_icon, DES[3], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 0, 0,
                false, true));
        mInfo10.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mInfo10.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        mInfo10.needRepeat = false;
        mInfo10.needScrool = false;
        mInfo10.progress = 10;
        infos.add(mInfo10);

        //第十一步
        CheckInfo mInfo11 = new CheckInfo();
        // The nose line here uses icon and text type 1, while the other carried-over lines keep
        // type 2.
        mInfo11.infos.add(getLine(R.drawable.makeface_nose_icon, DES[0], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 1, 1,
                false, false));
        mInfo11.infos.add(getLine(R.drawable.makeface_eyebrow_icon, DES[1], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo11.infos.add(getLine(R.drawable.makeface_mouth_icon, DES[2], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        mInfo11.infos.add(getLine(R.drawable.makeface_eyes_icon, DES[3], TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 2, 2,
                false, false));
        // The success line has zero bottom margin and sets both needCenter and needScroll.
        // Together with mInfo11.needScrool, this marks the last screen.
        mInfo11.infos.add(getLine(R.drawable.icon_makeface_right, getString(R.string.makeface_check_success), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()), 0, 0, 0,
                true, true));
        mInfo11.margin_bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mInfo11.margin_top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        mInfo11.needRepeat = false;
        mInfo11.needScrool = true;
        mInfo11.progress = 10;
        infos.add(mInfo11);
    }

    /**
     * Falls back to "m" when there is no current user or the gender is empty. The same value feeds
     * both getDes and param.gender.
     */
    final String getGender() {
        if (CurrentUserHolder.getCurUserInfo() != null && !TextUtils.isEmpty(CurrentUserHolder.getCurUserInfo().gender))
            return CurrentUserHolder.getCurUserInfo().gender;
        else return "m";
    }

    /**
     * Builds a phrase of the form subject + "的" + part + action. For the SING_ types no case
     * matches, so the result ends at "的". RandomUtils.nextInt(length) is used directly as the
     * array index.
     */
    private String getDes(int type) {
        String sex;
        if (getGender().equals("m")) sex = SUBJECT_MALE[RandomUtils.nextInt(SUBJECT_MALE.length)];
        else sex = SUBJECT_FEMALE[RandomUtils.nextInt(SUBJECT_FEMALE.length)];
        sex += "的";
        String action = "";
        switch (type) {
            case NOSE:
                action = ACTION_NOSE[RandomUtils.nextInt(ACTION_NOSE.length)];
                sex += "鼻子" + action;
                break;
            case EYEBROW:
                action = ACTION_EYEBROW[RandomUtils.nextInt(ACTION_EYEBROW.length)];
                sex += "眉毛" + action;
                break;
            case MOUTH:
                action = ACTION_MOUTH[RandomUtils.nextInt(ACTION_MOUTH.length)];
                sex += "嘴巴" + action;
                break;
            case EYES:
                action = ACTION_EYES[RandomUtils.nextInt(ACTION_EYES.length)];
                sex += "眼睛" + action;
                break;
        }

        return sex;
    }

    /**
     * Looks up every view through getView(), so it must run after onCreateView has inflated the
     * layout, which is why onActivityCreated calls it.
     */
    private void initView() {
        back = (ImageView) getView().findViewById(R.id.makeface_titlebar_btn_back);
        image = (ImageView) getView().findViewById(R.id.makeface_check_image);
        image_layout = (LinearLayout) getView().findViewById(R.id.makeface_check_image_layout);
        titlebar_layout = (RelativeLayout) getView().findViewById(R.id.makeface_titlebar_layout);
        title_text = (TextView) getView().findViewById(R.id.makeface_titlebar_title_text);
        progress_text = (TextView) getView().findViewById(R.id.makeface_check_progress_text);
        progressBar = (ProgressBar) getView().findViewById(R.id.makeface_check_progress);
        info_layout = (RelativeLayout) getView().findViewById(R.id.makeface_check_infomation_layout);
        checkInfoView = (CheckInfoView) getView().findViewById(R.id.makeface_check_info);
        share = (TextView) getView().findViewById(R.id.makeface_titlebar_share);

        titlebar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        title_text.setTextColor(getResources().getColor(R.color.color_532C15));
        back.setImageResource(R.drawable.makeface_check_back_selector);

        // Shows the photo only if setBitmap ran before the view was created.
        if (bmp != null)
            image.setImageBitmap(bmp);
        // Shows the current target, which is 0 on first creation.
        progress_text.setText(setProgressText(progress));

        info_layout_params = (RelativeLayout.LayoutParams) info_layout.getLayoutParams();

        back.setOnClickListener(this);
        share.setOnClickListener(this);
        checkInfoView.setCheckInfoListener(this);
    }

    /**
     * Appends six parts in a fixed index order. Each part has its own mask drawable and four ints,
     * which checkImage passes to the crop call and doShare sends to the server.
     */
    private void initFaceInfo() {
        if (faceInfos == null)
            faceInfos = new ArrayList<>();
        FaceInfo info;
        for (int i = 0; i < 6; i++) {
            info = new FaceInfo();
            switch (i) {
                case 0:
                    info.maskres = R.drawable.nose_musk;
                    info.type = NOSE;
                    info.state = STATE_READY;
                    // These four values go unchanged into faceCropper.a() and into the matching
                    // *_data field of MadeFaceParam.
                    info.pos = new int[]{126, 134, 178, 224};
                    break;
                case 1:
                    info.maskres = R.drawable.eyebrow_mouth_musk;
                    info.type = EYEBROW;
                    info.state = STATE_READY;
                    info.pos = new int[]{52, 89, 326, 84};
                    break;
                case 2:
                    info.maskres = R.drawable.eyebrow_mouth_musk;
                    info.type = MOUTH;
                    info.state = STATE_READY;
                    info.pos = new int[]{148, 325, 156, 88};
                    break;
                case 3:
                    info.maskres = R.drawable.eye_musk;
                    info.type = EYES;
                    info.state = STATE_READY;
                    info.pos = new int[]{39, 124, 348, 110};
                    break;
                case 4:
                    info.maskres = R.drawable.eyebrow_mouth_musk;
                    info.type = SING_EYEBROW;
                    info.state = STATE_READY;
                    info.pos = new int[]{238, 89, 140, 84};
                    break;
                case 5:
                    info.maskres = R.drawable.eye_musk;
                    info.type = SING_EYE;
                    info.state = STATE_READY;
                    info.pos = new int[]{240, 124, 139, 110};
                    break;
            }
            faceInfos.add(info);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A non-empty queue means the step sequence is still running, so onResume must redraw the
        // current step.
        if (infos.size() != 0) retry = true;
    }

    @Override
    public void onDestroy() {
        // Stops timeout messages from reaching a destroyed fragment.
        ProtocolHandlers.getInstance().timeoutHandler.unRegisterObserver(CheckHandler);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishes the share setup that doShare deferred. The flag is cleared so later resumes do
        // not repeat it.
        if(needShowShare) {
            showShare();
            dismissProgressDialog();
            needShowShare = false;
        }
        if (NetworkState.getInstance().isNetworkAvailable()) {
            // Replays only when a step was in progress at the time of the pause.
            if (cur_info != null && retry) {
                // Replaying the repeating step starts a new cropping thread only when none is
                // running.
                if (cur_info.needRepeat && !cropping) checkImage();
                checkInfoView.setCheckInfo(cur_info.infos, cur_info.needScrool, cur_info.needRepeat);
                checkInfoView.setMargin(cur_info.margin_top, cur_info.margin_bottom);
                retry = false;
            }
        } else error(ERROR_NETWORK, 0);
    }

    /**
     * One screen state: its lines, the margins for checkInfoView, the progress credited when the
     * step ends, whether it repeats, and whether it scrolls. progress defaults to 0 when not set.
     */
    class CheckInfo {
        float margin_top;
        float margin_bottom;
        int progress;
        ArrayList<CheckInfoBean> infos = new ArrayList<>();
        boolean needRepeat;
        boolean needScrool;

        public CheckInfo() {
        }
    }

    /**
     * A facial part to crop: its mask resource, type code, crop state and four position ints. The
     * private constructor is still reachable from the enclosing fragment.
     */
    class FaceInfo {
        public int maskres;
        public int state;
        public int type;
        public int[] pos;

        private FaceInfo() {
        }
    }

    /**
     * Shrinks only the trailing "%". For example, percent 42 gives "42%", length 3, and the span
     * covers the range 2 to 3, so the digits keep the view's size and the sign is drawn at 11 sp.
     */
    final SpannableString setProgressText(int percent) {
        String progress = percent + "%";
        SpannableString spannableString = SpannableString.valueOf(progress);
        spannableString.setSpan(sizeSpan, progress.length() - 1, progress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Writes the photo to IMAGE_PATH and uploads it with a fresh key from the current user's jid.
     * upload_image then holds that key for doShare.
     */
    public void setBitmap(Bitmap mBmp) {
        bmp = mBmp;
        upload_image = FileUtils.getUploadKey(CurrentUserHolder.getCurUser().jid);
        AvatarLoader.saveBitmap(bmp, IMAGE_PATH);
        ImageUrlBuilder.getInstance().uploadImage(upload_image, IMAGE_PATH, "moment", this, null);
    }

    /**
     * Upload keys for each part, set in showImage when its crop is saved and read by doShare. A
     * part that was never cropped leaves its field null.
     */
    public String upload_image;
    public String upload_eyes;
    public String upload_eyebrow;
    public String upload_nose;
    public String upload_mouth;
    public String upload_sing_eyes;
    public String upload_sing_eyebrow;

    /**
     * Called from the crop thread and hops to the UI thread, so the upload fields and the progress
     * counters are only written there.
     */
    final void showImage(final int type, final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    String saveInfo = null;
                    String uploadInfo = FileUtils.getUploadKey(CurrentUserHolder.getCurUser().jid);
                    switch (type) {
                        case EYES:
                            saveInfo = EYES_PATH;
                            upload_eyes = uploadInfo;
                            break;
                        case EYEBROW:
                            saveInfo = EYEBROW_PATH;
                            upload_eyebrow = uploadInfo;
                            break;
                        case NOSE:
                            saveInfo = NOSE_PATH;
                            upload_nose = uploadInfo;
                            break;
                        case MOUTH:
                            saveInfo = MOUTH_PATH;
                            upload_mouth = uploadInfo;
                            break;
                        case SING_EYE:
                            saveInfo = SING_EYE_PATH;
                            upload_sing_eyes = uploadInfo;
                            break;
                        case SING_EYEBROW:
                            saveInfo = SING_EYEBROW_PATH;
                            upload_sing_eyebrow = uploadInfo;
                            break;
                    }
                    // The file is written first because uploadImage reads it from saveInfo.
                    AvatarLoader.saveBitmapAsPng(bitmap, saveInfo);
                    ImageUrlBuilder.getInstance().uploadImage(uploadInfo, saveInfo, "moment", FaceTestMakeFaceCheckFragment.this, null);
                    // Each successful crop raises the target by 5. For example, a target of 40
                    // becomes 45, and progressRun is posted to catch the bar up.
                    final_progress = progress + 5;
                    progress = final_progress;
                    UiThreadHelper.post(progressRun);
                }
            }
        });
    }

    /**
     * The limit that progressRun moves the bar toward. onFinish and showImage write it before
     * posting progressRun.
     */
    int final_progress;

    /**
     * Advances the bar by one point per post and posts itself again until it reaches the smaller
     * of final_progress and the bar's max. For example, a bar at 40 with a target of 50 takes ten
     * posts.
     */
    Runnable progressRun = new Runnable() {
        @Override
        public void run() {
            int cur_progress = progressBar.getProgress();
            if (cur_progress < Math.min(final_progress, progressBar.getMax())) {
                progressBar.setProgress(++cur_progress);
                progress_text.setText(setProgressText(cur_progress));
                UiThreadHelper.post(this);
            }
        }
    };

    /**
     * The one dialog shown at a time, reused by error() and the back confirmation.
     */
    Dialog dialog;

    /**
     * Runs on the UI thread. The failure flags are set before the showing-dialog check, so the
     * sequence is frozen even when no new dialog appears.
     */
    final void error(final int type, final int part_type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                check_failed = true;
                stopRepeat = true;
                // Only one dialog at a time: a second error while a dialog is showing keeps the
                // first message.
                if (dialog != null && dialog.isShowing()) return;
                switch (type) {
                    case ERROR_FACE:
                        dialog = DialogUtils.generalSingleBtnDoubleLineDialog(getContext(), getString(R.string.makeface_check_dialog_title),
                                getString(R.string.makeface_check_dialog_content_face), getString(R.string.makeface_check_dialog_remake),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                        Quit();
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                        break;
                    case ERROR_MASK:
                        dialog = DialogUtils.generalSingleBtnDoubleLineDialog(getContext(), getString(R.string.makeface_check_dialog_title),
                                getString(R.string.makeface_check_dialog_content_mask), getString(R.string.makeface_check_dialog_remake),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                        Quit();
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                        break;
                    case ERROR_RESULT:
                        // Only the EYES, EYEBROW, NOSE and MOUTH part types have a message here.
                        switch (part_type) {
                            case EYES:
                                dialog = DialogUtils.generalSingleBtnDoubleLineDialog(getContext(), getString(R.string.makeface_check_dialog_title),
                                        getString(R.string.makeface_check_dialog_content_eyes), getString(R.string.makeface_check_dialog_remake),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                                Quit();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }
                                        });
                                break;
                            case EYEBROW:
                                dialog = DialogUtils.generalSingleBtnDoubleLineDialog(getContext(), getString(R.string.makeface_check_dialog_title),
                                        getString(R.string.makeface_check_dialog_content_eyebrow), getString(R.string.makeface_check_dialog_remake),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                                Quit();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }
                                        });
                                break;
                            case NOSE:
                                dialog = DialogUtils.generalSingleBtnDoubleLineDialog(getContext(), getString(R.string.makeface_check_dialog_title),
                                        getString(R.string.makeface_check_dialog_content_nose), getString(R.string.makeface_check_dialog_remake),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                                Quit();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }
                                        });
                                break;
                            case MOUTH:
                                dialog = DialogUtils.generalSingleBtnDoubleLineDialog(getContext(), getString(R.string.makeface_check_dialog_title),
                                        getString(R.string.makeface_check_dialog_content_mouth), getString(R.string.makeface_check_dialog_remake),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                                Quit();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }
                                        });
                                break;
                        }
                        break;
                    case ERROR_NETWORK:
                        dialog = DialogUtils.generateDialog(getContext(), getString(R.string.makeface_network_title), getString(R.string.makeface_network_retry),
                                getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                        // Retry restarts from scratch: the bar and target go back
                                        // to 0, the flags are cleared, the queue is rebuilt with
                                        // fresh random text, and onFinish(false) starts the first
                                        // step again. bmp and the upload keys already set are
                                        // kept.
                                        progress_text.setText(setProgressText(0));
                                        progressBar.setProgress(0);
                                        progress = 0;
                                        check_failed = false;
                                        stopRepeat = false;
                                        cur_info = null;
                                        infos.clear();
                                        initCheckInfo();
                                        onFinish(false);
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                        Quit();
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                        break;
                }
                if (dialog != null) dialog.show();
            }


        });
    }

    /**
     * Set when cropping ends, and also by error(). onFinish(true) reads it to stop the repeating
     * step and then clears it.
     */
    boolean stopRepeat = false;
    /**
     * Volatile because the crop thread clears it while onResume reads it on the UI thread.
     */
    volatile boolean cropping = false;

    // Detects the face in the photo, then crops out and uploads each facial part in turn.
    final void checkImage() {
        // Set on the calling thread before the thread starts, so an onResume that comes right
        // after already sees a crop in progress.
        cropping = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                d_2 mCGEContextManager = d_2.a();
                // Every return path below calls faceCropper.c() and mCGEContextManager.b() and
                // clears cropping, matching the setup calls made here at the start.
                mCGEContextManager.c();
                a_2 faceCropper = new a_2();
                faceCropper.a();

                // A null result takes the ERROR_FACE path before any part is cropped, so no
                // upload_* field changes.
                CGEFaceTracker.FaceResult faceResult = faceCropper.a(bmp, new b_2(-1.0f, -1.0f),
                        CGEFaceTracker.FaceOrientation.Orientation_UP);

                if (faceResult == null) {
                    Log.e("wysaid", "faceCropper: setSrcImage failed.");
                    error(ERROR_FACE, 0);
                    faceCropper.c();
                    mCGEContextManager.b();
                    cropping = false;
                    return;
                } else {
                    // Copies 212 values in pairs, with i and i + 1 per step. facePoints must hold
                    // at least 212 entries.
                    image_data = new float[106 * 2];
                    for (int i = 0; i < 106 * 2; i += 2) {
                        image_data[i] = faceResult.facePoints.get(i);
                        image_data[i + 1] = faceResult.facePoints.get(i + 1);
                    }
                }
                // Parts are processed in faceInfos order. A failure stops at that part, so the
                // parts before it have already been saved and uploaded.
                for (FaceInfo face : faceInfos) {
                    // The mask drawable is decoded again on each pass. A false return marks the
                    // part STATE_ERROR and reports ERROR_MASK without a part type.
                    if (!faceCropper.a(NBSBitmapFactoryInstrumentation.decodeResource(QDApplication.getAppContext().getResources(), face.maskres), null)) {
                        Log.e("wysaid", "faceCropper: setMaskImage failed.");
                        face.state = STATE_ERROR;
                        error(ERROR_MASK, 0);
                        faceCropper.c();
                        mCGEContextManager.b();
                        cropping = false;
                        return;
                    }

                    // Crops with the four position ints of the current part. A null result reports
                    // ERROR_RESULT with this part's type, so the dialog names the failing part.
                    Bitmap cut_image = faceCropper.a(face.pos[0], face.pos[1], face.pos[2], face.pos[3]);

                    if (cut_image == null) {
                        Log.e("wysaid", "faceCropper: getResultImage failed.");
                        face.state = STATE_ERROR;
                        error(ERROR_RESULT, face.type);
                        faceCropper.c();
                        mCGEContextManager.b();
                        cropping = false;
                        return;
                    }
                    face.state = STATE_SUCCESS;
                    showImage(face.type, cut_image);
                    try {
                        // A 500 ms pause between parts spaces out the uploads and the 5-point
                        // progress steps. With six parts the loop takes about three seconds.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                faceCropper.c();
                mCGEContextManager.b();
                cropping = false;
                // Set only after all six parts succeed. The next onFinish(true) then stops the
                // repeating step, and the queue moves on.
                stopRepeat = true;
            }
        }).start();
    }

    /**
     * Abandons the check and returns to FaceTestMakeFaceFragment, started with start(false).
     */
    final void Quit() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Emptying the queue makes a pending start() runnable return early.
        infos.clear();
        checkInfoView = null;
        ProtocolHandlers.getInstance().timeoutHandler.unRegisterObserver(CheckHandler);
        // The remove and replace are committed allowing state loss, so they still go through after
        // onSaveInstanceState.
        getFragmentManager().beginTransaction().remove(FaceTestMakeFaceCheckFragment.this).commitAllowingStateLoss();
        FaceTestMakeFaceFragment fragment = new FaceTestMakeFaceFragment();
        fragment.start(false);
        getFragmentManager().beginTransaction().replace(R.id.frag_container, fragment, FaceTestMakeFaceFragment.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == back) {
            // Steps remaining means the check is still running, so back asks for confirmation: the
            // first listener quits, and the second only dismisses.
            if (infos.size() > 0) {
                dialog = DialogUtils.generateDialog(getContext(), getString(R.string.makeface_check_dialog_quit),
                        new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                Quit();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }, new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                dialog.show();
            } else {
                // With no steps left, back goes to FaceTestMainFragment instead of the make-face
                // screen.
                ProtocolHandlers.getInstance().timeoutHandler.unRegisterObserver(CheckHandler);
                getFragmentManager().beginTransaction().remove(FaceTestMakeFaceCheckFragment.this).commitAllowingStateLoss();
                FaceTestMainFragment fragment = new FaceTestMainFragment();
                getFragmentManager().beginTransaction().replace(R.id.frag_container, fragment, FaceTestMainFragment.class.getName()).commitAllowingStateLoss();
            }
        }else if(v==share){
            TCAgent.onEvent(getContext(),"cece_real_know_click_share_to_we_chat");
            // Any token state other than 1 runs the full doShare flow again. State 1 shares the
            // stored shareUrl directly, with userName in the title and the IMAGE_PATH thumbnail.
            if(1!=ShareLoginManager.getInstance().getWxTokenState()){
                doShare();
            }else {
                WXWebpageObject wxWebPageObject = new WXWebpageObject(shareUrl);
                wxWebPageObject.webpageUrl = shareUrl;
                AppInstallChecker.shareWebpage(getContext(), wxWebPageObject, "你真的认识" + userName + "吗？口说无凭，试试看！", "", AppInstallChecker.readThumbnail(IMAGE_PATH));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    @Override
    public void onResp(Object data) {

    }

    @Override
    public void onError(Object error) {
        // Any error on this callback is shown as the network dialog, which offers a full restart.
        dismissProgressDialog();
        error(ERROR_NETWORK, 0);
    }

    @Override
    public void onCancel() {

    }

    /**
     * A null result or a missing url only dismisses the progress dialog, with no share fragment
     * and no error.
     */
    @Override
    public void onSuccess(MadeFaceResult result) {
        dismissProgressDialog();
        if (result != null && result.url != null) {
            shareUrl = result.url;
            toShare();
            // Registered after toShare is queued, so timeout messages from here on can add the
            // success share fragment.
            ProtocolHandlers.getInstance().timeoutHandler.registerObserver(CheckHandler);
        }
    }

    @Override
    public void onFailed(String error) {
        // A failed publish also goes to the network dialog.
        dismissProgressDialog();
        error(ERROR_NETWORK, 0);
    }

    /**
     * When isRepeat is true, the repeating step just finished one cycle. When it is false, a step
     * finished, so its progress is credited and the next step starts, or sharing begins once the
     * queue is empty.
     */
    @Override
    public void onFinish(boolean isRepeat) {
        // After error(), all callbacks are ignored, so neither a repeat stop nor the next step can
        // slip past the dialog.
        if (check_failed) return;
        if (isRepeat) {
            // stopRepeat is reset after use so a later repeat cycle is not stopped by an old
            // signal.
            if (stopRepeat) {
                checkInfoView.stopRepeat();
                stopRepeat = false;
            }
        } else {
            if (cur_info != null) {
                // Adds the finished step's value. For example, a target of 40 after step mInfo8
                // becomes 50.
                final_progress = cur_info.progress + progress;
                progress = final_progress;
                UiThreadHelper.post(progressRun);
            }
            // The empty-queue branch runs after the last step, mInfo11, and hands off to doShare.
            if (infos != null && !infos.isEmpty()) {
                start();
            } else {
                doShare();
            }
        }
    }
    /**
     * needShowShare is set before the async lookup, so onResume shows the share and back buttons
     * and dismisses the progress dialog. If WeChat is not installed, the progress dialog is
     * dismissed and a toast is shown.
     */
    private void doShare(){
        // The flag is set before any check, so it is set even when WeChat is missing.
        needShowShare = true;
        showProgressDialog(null,true);
        if(AppInstallChecker.isInstalled()) {
            ShareLoginManager.getInstance().getWxUserInfo(new UICallBack<WXUserInfo>() {
                @Override
                public void onUICallBack(WXUserInfo wxUserInfo) {
                    // A null context means the fragment was detached while the lookup ran, so the
                    // result is dropped.
                    if (getContext() != null) {
                        dismissProgressDialog();
                        if (wxUserInfo != null) {
                            userName = wxUserInfo.nickName;

                            MadeFaceParam param = new MadeFaceParam();
                            param.gender = getGender();
                            param.wxNickname = wxUserInfo.nickName;
                            param.wxUid = wxUserInfo.unionId;

                            // The indices follow initFaceInfo's order: 0 nose, 1 eyebrow, 2 mouth,
                            // 3 eyes, 4 SING_EYEBROW, 5 SING_EYE. Each URL is paired with that
                            // part's four position ints.
                            param.eyebrowUrl = upload_eyebrow;
                            param.eyebrow_data = faceInfos.get(1).pos;
                            param.eyebrowUrl1 = upload_sing_eyebrow;
                            param.eyebrow_1_data = faceInfos.get(4).pos;
                            param.eyeUrl = upload_eyes;
                            param.eye_data = faceInfos.get(3).pos;
                            param.eyeUrl1 = upload_sing_eyes;
                            param.eye_1_data = faceInfos.get(5).pos;
                            param.noseUrl = upload_nose;
                            param.nose_data = faceInfos.get(0).pos;
                            param.mouthUrl = upload_mouth;
                            param.mouth_data = faceInfos.get(2).pos;

                            param.imageUrl = upload_image;
                            // image_data stays null if detection never succeeded.
                            param.image_data = image_data;

                            new FaceTestRequestData().publisMakeFace(param, FaceTestMakeFaceCheckFragment.this);
                            // The dialog is shown again for the publish request, and onSuccess,
                            // onFailed or onError dismiss it.
                            showProgressDialog(null, true);
                        }else{
                            showToast(R.string.authorization_wechat);
                        }
                    }
                }
            });

        }else{
            dismissProgressDialog();
            showToast(R.string.uninstal_wechat);
        }
    }
    /**
     * Hides back and adds the share fragment over this one, passing the url, nickname and photo
     * path. The call runs on the UI thread because it may be reached from a network callback.
     */
    private void toShare() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                back.setVisibility(View.INVISIBLE);
                FaceTestMakeFaceShareFragment frag = new FaceTestMakeFaceShareFragment();
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.ani_top_fade_in, R.anim.ani_bottom_fade_out).add(R.id.frag_container,
                        frag, FaceTestMakeFaceShareFragment.class.getName()).commitAllowingStateLoss();
                // The values are passed after the add is committed, so they go to the same
                // instance that was added.
                frag.shareUrl(shareUrl, userName, IMAGE_PATH);
            }
        });
    }
    @Override
    public boolean onBackPressed() {
        // Back presses follow the same path as the back button, including the confirmation while
        // steps remain, and the method always returns true.
        onClick(back);
        return true;
    }
}
