/*
 * Runs a timed sequence on one main-thread Handler: onCreate reads the video path, doDetectFace
 * turns a single detected face in mBitmap into four organ models, and posted runnables then move
 * through the organ descriptions, the score summary, the luck charts and the helper test at fixed
 * delays. The runnables share state through package-private fields, not arguments, so each step
 * expects earlier ones to have filled mBitmap, mFacePoints, the organ models or mHelper. Sharing
 * runs uploadHeads, then doWXShare once the uploads finish, and getPublishParam builds the request
 * from the same scores the charts show.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.components.facetest.network.http.data.FortunentellingParam;
import com.lorvelix.components.facetest.ui.util.FaceMasterUtil;
import com.lorvelix.components.facetest.ui.view.LuckChartView;
import com.lorvelix.components.facetest.ui.view.MaskLoadingPlusView;
import com.lorvelix.components.facetest.ui.view.MaskLoadingView;
import com.lorvelix.components.facetest.ui.view.OrganDescribeView;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.ShareLoginManager;
import com.lorvelix.network.http.data.result.WXUserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.utils.FileUtils;

import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.view.SimplePlayerGLSurfaceView;

/**
 * Face master's reading of the short video the face test recorded (extra video_path): the frame
 * is read for the face, two organs are described one after the other, the luck charts of money,
 * love and health follow; a "helper" can be found who raises one of them, and the result is
 * shared to WeChat (uploaded heads, api/fortunetelling/index).
 */
public class FaceMasterShowResultActivity extends QDActivity {
    final String Tag = "FaceMasterShowResult";

    /**
     * Created with the activity on the main thread, so every posted step runs there; onDestroy
     * drops all of them at once with a null token.
     */
    final Handler mHander = new Handler();
    TextView mTvPageTitle;
    View mAnalysisTitleLayout;
    RelativeLayout mMainLayout;
    View mLayoutScrollContent;
    View mLuckViewLayout;
    LuckChartView mChartMoney;
    LuckChartView mChartLove;
    LuckChartView mChartHealth;
    LuckChartView mPlusChartView;
    View mTvFindHelper;
    ImageView mIvHelperHead;
    TextView mTvHelperDetail;
    TextView mTvHelperInfo;
    TextView mTvHelperKnickname;
    View mIvClose;
    View mPlusMainLayout;
    MaskLoadingPlusView mPlusTestLoadingView;
    View mTvPlusTesting;
    View mPlusTestContent;
    ImageView mPlusTestIcon;
    TextView mTvPlusTestResult;
    TextView mTvPlusTestGrow;
    View mShareView;
    View mTvRetest;
    View mShareSuccessView;
    View mBGView;
    ImageView mIvShow;
    MaskLoadingView loadingView;
    SimplePlayerGLSurfaceView mVideoView;
    MediaPlayer mMediaPlayer;
    private OrganDescribeView mDescribeView;

    String mVideoPath;
    boolean isVideoFinished;
    boolean isMyHeadUploaded;
    boolean isHelperHeadUploaded;
    String mMyHeadImgUrl;
    String mHelperHeadImgUrl;
    Bitmap mBitmap;
    /**
     * Holds 212 floats copied from the single detected face; FirstOrganDescribeRunnable reads
     * landmark positions from it in bitmap pixels.
     */
    float[] mFacePoints;
    CGEFaceTracker.FaceResult[] results;
    CGEFaceTracker mFaceTracker;
    FaceMasterUtil.OrganModal mBrowModal;
    FaceMasterUtil.OrganModal mEyeModal;
    FaceMasterUtil.OrganModal mNoseModal;
    FaceMasterUtil.OrganModal mMouthModal;
    /**
     * Picked once in onCreate; entry 0 is the first organ described, and
     * FirstOrganDescribeRunnable maps values 1 to 4 to landmark indices.
     */
    int[] randomTestOrganType;
    int describedOrganCount;
    String intro;
    FaceMasterUtil.HelperModal mHelper;
    int mRandomPlusTestVolumn;
    /**
     * One of 1, 2 or 4, choosing which of fortune, love or health the helper raises in
     * getPublishParam.
     */
    int mRandomPlusTestType;
    int lastProgressAnimValue;
    int lastTextValue;
    /**
     * Set just before the WeChat user-info request; onResume treats it as the return from sharing,
     * clears it and shows the success banner.
     */
    private boolean mSharing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_master_result);
        mMainLayout = (RelativeLayout) findViewById(R.id.layout_main);
        mTvPageTitle = (TextView) findViewById(R.id.tv_page_title);
        mAnalysisTitleLayout = findViewById(R.id.layout_analysis_title);
        mLayoutScrollContent = findViewById(R.id.layout_scroll_content);
        mLuckViewLayout = findViewById(R.id.layout_luck_view);
        mChartMoney = (LuckChartView) findViewById(R.id.chart_money);
        mChartLove = (LuckChartView) findViewById(R.id.chart_love);
        mChartHealth = (LuckChartView) findViewById(R.id.chart_health);
        mChartLove.setType(LuckChartView.LOVE);
        mChartHealth.setType(LuckChartView.HEALTH);
        mPlusChartView = (LuckChartView) findViewById(R.id.chart_plus);
        mTvFindHelper = findViewById(R.id.tv_find_helper);
        mIvHelperHead = (ImageView) findViewById(R.id.iv_helper_head);
        mTvHelperDetail = (TextView) findViewById(R.id.tv_helper_detail);
        mTvHelperInfo = (TextView) findViewById(R.id.tv_helper_info);
        mTvHelperKnickname = (TextView) findViewById(R.id.tv_helper_knickname);
        mIvClose = findViewById(R.id.iv_close);
        mPlusMainLayout = findViewById(R.id.layout_plus_main);
        mPlusTestLoadingView = (MaskLoadingPlusView) findViewById(R.id.view_plus_test_loading);
        mTvPlusTesting = findViewById(R.id.tv_plus_testing);
        mPlusTestContent = findViewById(R.id.layout_plus_test_content);
        mPlusTestIcon = (ImageView) findViewById(R.id.iv_plus_test_icon);
        mTvPlusTestResult = (TextView) findViewById(R.id.tv_plus_test_result);
        mTvPlusTestGrow = (TextView) findViewById(R.id.tv_plus_test_grow);
        mShareView = findViewById(R.id.btn_share);
        mTvRetest = findViewById(R.id.tv_retest);
        mShareSuccessView = findViewById(R.id.layout_share_success);
        mBGView = findViewById(R.id.view_bg);
        mIvShow = (ImageView) findViewById(R.id.iv_show);
        mVideoView = (SimplePlayerGLSurfaceView) findViewById(R.id.video_view);

        // Find helper starts the plus test, close hides its panel, share starts the uploads and
        // retest finishes the activity.
        mTvFindHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlusTest();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlusMainLayout.setVisibility(View.GONE);
            }
        });
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadHeads();
            }
        });
        mTvRetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a path the failure step is posted and onCreate returns before the tracker and
        // video callback are set, which is why onDestroy checks mFaceTracker for null.
        mVideoPath = getIntent().getStringExtra("video_path");
        if (TextUtils.isEmpty(mVideoPath)) {
            mHander.post(new VideoReadFailRunnable(this));
            return;
        }
        mFaceTracker = CGEFaceTracker.createFaceTracker(65537, 1);
        randomTestOrganType = FaceMasterUtil.GetRandomOrganType();
        // Registered last, after the tracker and organ order exist, since doDetectFace and the
        // first description use both.
        mVideoView.setOnCreateCallback(new ResultVideoCreateListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the video view reports itself created once resumed: the take is then loaded and read
        mVideoView.onResume();
        if (mSharing) {
            // back from WeChat
            mSharing = false;
            mShareSuccessView.setVisibility(View.VISIBLE);
            // The hide step sits on mHander, so destroying the activity before 2000 ms drops it.
            mHander.postDelayed(new ShareSuccessHideRunnable(this), 2000L);
        }
    }

    @Override
    protected void onPause() {
        mVideoView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Steps posted with delays of up to 5000 ms are dropped here, so none of them touches the
        // views of a destroyed activity.
        mHander.removeCallbacksAndMessages(null);
        if (mFaceTracker != null) {
            mFaceTracker.release();
        }
        super.onDestroy();
    }

    /**
     * The first frame is shown: the face is read from it while the scan runs over it.
     */
    final void doDetectFace() {
        // Posted before detection, so the titles are queued even when detection fails and the
        // failure step follows.
        mHander.post(new PageTitleShowRunnable(this));
        mHander.post(new AnalysisTitleBlinkRunnable(this));
        results = mFaceTracker.detectFace(mBitmap);
        // Exactly one face is required: null, zero or several results all end in the failure step
        // with no organ models set.
        if (results == null || results.length != 1) {
            mHander.post(new VideoReadFailRunnable(this));
            return;
        }
        // Rewinds the buffer so the bulk get copies from the first value; if fewer than 212 values
        // remain, FloatBuffer.get throws BufferUnderflowException.
        results[0].facePoints.position(0);
        mFacePoints = new float[212];
        results[0].facePoints.get(mFacePoints, 0, 212);
        mBrowModal = FaceMasterUtil.getBrowModal(mFacePoints);
        mEyeModal = FaceMasterUtil.getEyeModal(mFacePoints);
        mNoseModal = FaceMasterUtil.getNoseModal(mFacePoints);
        mMouthModal = FaceMasterUtil.getMouthModal(mFacePoints);
        // The full-screen loading view stays until FirstOrganDescribeRunnable removes it 2000 ms
        // later, just before the first description.
        loadingView = new MaskLoadingView(this);
        mMainLayout.addView(loadingView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.startAnimation();
        mHander.postDelayed(new FirstOrganDescribeRunnable(this), 2000L);
    }

    /**
     * Shows the described organ of the face (the picture stays the frame read).
     */
    final void doGetPastedOrganFace(int organType) {
        // With a null mBitmap the image view keeps whatever it showed before.
        if (mBitmap != null) {
            mIvShow.setImageBitmap(mBitmap);
        }
    }

    /**
     * The description of one organ at height y, its text typed out; the next step follows.
     */
    final void setOrganDescribeViewShow(String name, final SpannableString content, int pos, int y) {
        // Only one description view exists at a time; the previous organ's view is removed before
        // the next is added.
        if (mDescribeView != null) {
            mMainLayout.removeView(mDescribeView);
        }
        mDescribeView = new OrganDescribeView(this);
        mDescribeView.setStyle(pos);
        mDescribeView.setTitle(name);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // y comes from the caller already scaled to layout pixels, so the box lines up with the
        // organ's landmark.
        params.topMargin = y;
        mMainLayout.addView(mDescribeView, params);
        describedOrganCount++;
        // Reset before the animator starts, because DescribeTextUpdateListener only redraws when
        // the value exceeds it.
        lastTextValue = 0;
        ValueAnimator animator = ValueAnimator.ofInt(0, content.length());
        // 30 ms per character with a linear interpolator types at a steady rate: a 40-character
        // text runs 1200 ms, and the next step comes at 1200 + 1500 = 2700 ms, leaving it fully
        // shown for 1.5 s.
        animator.setDuration(30L * content.length());
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new DescribeTextUpdateListener(this, content));
        animator.start();
        // An empty content gives a zero-length animation, and the next step still follows after
        // 1500 ms.
        mHander.postDelayed(new OrganDescribeNextRunnable(this), 30L * content.length() + 1500L);
    }

    final void setDescribeContent(SpannableString content) {
        if (mDescribeView != null) {
            mDescribeView.setContent(content);
        }
    }

    /**
     * The summary of the reading: the three luck scores count up, then the charts come.
     */
    final void showSummery(String intro, int money, int love, int health) {
        // Removes the last organ description so the summary replaces it.
        if (mDescribeView != null) {
            mMainLayout.removeView(mDescribeView);
        }
        // Kept on the activity because getPublishParam sends it later with the share.
        this.intro = intro;
        mHander.post(new ScoreProgressAnimRunnable(this, money, love, health));
        mHander.postDelayed(new LuckChartsShowRunnable(this), 1200L);
    }

    final void setProgresses(float[] progresses) {
        // Values are on a 0 to 100 scale, with index 0 money, 1 love and 2 health; 75 becomes 0.75
        // on the chart. The array needs at least three entries.
        mChartMoney.setmScoreProgress(progresses[0] / 100F);
        mChartLove.setmScoreProgress(progresses[1] / 100F);
        mChartHealth.setmScoreProgress(progresses[2] / 100F);
    }

    final void showLuckCharts() {
        // From this call: scroll up at once, key-point titles and opening animation at 1000 ms,
        // scores with the captured face at 2000 ms, the find-helper entry at 3000 ms.
        mHander.post(new LuckChartsScrollRunnable(this));
        mHander.postDelayed(new ChartTitlesAnimRunnable(this), 1000L);
        mHander.postDelayed(new ChartScoresRunnable(this), 2000L);
        mHander.postDelayed(new FindHelperFadeInRunnable(this), 3000L);
    }

    /**
     * A helper of the other gender is found who raises one of the three lucks by 1 to 10.
     */
    final void startPlusTest() {
        // Falls back to "m" when there is no current user info; the gender goes to getRandomHelper
        // as is.
        String gender = CurrentUserHolder.getCurUserInfo() != null ? CurrentUserHolder.getCurUserInfo().gender : "m";
        mHelper = FaceMasterUtil.getRandomHelper(gender);
        // Math.random is in [0, 1), so 10 * random truncates to 0..9 and the volume is 1..10; 0.37
        // gives 3.7, then 3, then 4.
        mRandomPlusTestVolumn = 1 + (int) (10 * Math.random());
        int[] types = {1, 2, 4};
        // The index (int)(3 * random) is 0, 1 or 2, so the type is always 1, 2 or 4; 0.8 gives
        // 2.4, index 2, type 4, which is health in getPublishParam.
        mRandomPlusTestType = types[(int) (3 * Math.random())];
        // mHelper and both random values are set before anything is posted, since the card and
        // result steps read them. Card at once, loading and testing text at 500 ms, move up at
        // 2500, result at 3000, helper head at 3500, share controls at 5000.
        mHander.post(new HelperCardShowRunnable(this));
        mHander.postDelayed(new PlusTestLoadingRunnable(this), 500L);
        mHander.postDelayed(new PlusTestingFadeInRunnable(this), 500L);
        mHander.postDelayed(new PlusTestMoveUpRunnable(this), 2500L);
        mHander.postDelayed(new PlusTestResultRunnable(this), 3000L);
        mHander.postDelayed(new PlusChartHelperHeadRunnable(this), 3500L);
        mHander.postDelayed(new ShareControlsShowRunnable(this), 5000L);
    }

    /**
     * A frame of the recorded video at ms milliseconds; null when it cannot be read.
     */
    final Bitmap getBitmapOfTime(long ms) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoPath);
            // getFrameAtTime takes microseconds, so 500 ms becomes 500000; the one-argument form
            // may return a nearby sync frame rather than the exact time.
            return retriever.getFrameAtTime(ms * 1000L);
        } catch (Exception e) {
            // Any failure, such as an unreadable path, yields null, so callers must check the
            // result.
            return null;
        } finally {
            try {
                // A failing release is swallowed so it cannot replace the frame or null already
                // returned.
                retriever.release();
            } catch (Exception e) {
                // released already
            }
        }
    }

    /**
     * Uploads the user's head (and the helper's) before the share.
     */
    final void uploadHeads() {
        showProgressDialog(R.string.face_master_sharing);
        String jid = CurrentUserHolder.getCurUser().jid;
        String myHead = FileUtils.getUploadKey(jid);
        // Fixed names in the cache dir, so each share overwrites the previous files; with a null
        // mBitmap nothing is written and the upload still starts with this path.
        String myFile = getCacheDir() + "/face_master_head.jpg";
        saveBitmap(mBitmap, myFile);
        // Without a helper only the user's head is uploaded, and the single-share callback takes
        // over.
        if (mHelper == null) {
            ImageUrlBuilder.getInstance().uploadImage(myHead, myFile, "moment", new SingleShareHeadUploadCallback(this, myHead), new HeadUploadProgressListener(this));
            return;
        }
        // Both uploads run at once; HelperHeadUploadCallback calls doWXShare(false) only when
        // isMyHeadUploaded and isHelperHeadUploaded are both true, so whichever finishes second
        // starts the share.
        ImageUrlBuilder.getInstance().uploadImage(myHead, myFile, "moment", new PairShareHeadUploadCallback(this, myHead), new HeadUploadProgressListener(this));
        String helperHead = FileUtils.getUploadKey(jid);
        String helperFile = getCacheDir() + "/face_master_helper.jpg";
        // The helper's picture is decoded from its drawable resource id before it is written as
        // JPEG.
        saveBitmap(android.graphics.BitmapFactory.decodeResource(getResources(), mHelper.getmHeaderImgId()), helperFile);
        ImageUrlBuilder.getInstance().uploadImage(helperHead, helperFile, "moment", new HelperHeadUploadCallback(this, helperHead), new HeadUploadProgressListener(this));
    }

    private static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        try {
            java.io.FileOutputStream out = new java.io.FileOutputStream(path);
            // JPEG at quality 90; an IOException leaves the file absent or partial and is not
            // reported to the caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (java.io.IOException e) {
            // nothing to upload then
        }
    }

    final void doWXShare(boolean ifSingle) {
        // When WeChat is missing the notice runs on the UI thread and mSharing stays false, so
        // onResume shows no banner.
        if (!AppInstallChecker.isWeixinInstalled()) {
            runOnUiThread(new WeixinMissingRunnable(this));
            return;
        }
        mSharing = true;
        ShareLoginManager.getInstance().getWxUserInfo(new ShareWxUserInfoCallback(this, ifSingle));
    }

    final FortunentellingParam getPublishParam(WXUserInfo userInfo, boolean ifSingle) {
        FortunentellingParam param = new FortunentellingParam();
        // mMyHeadImgUrl is whatever the upload step stored, or null if it stored nothing.
        param.wxNickname = userInfo.nickName;
        param.wxUid = userInfo.openId;
        param.faceRes = mMyHeadImgUrl;
        // Same pairing as the charts: brow gives fortune, eye love and mouth health; all three
        // models must exist, so this needs a successful doDetectFace.
        param.fortuneScore = String.valueOf(mBrowModal.getScore());
        param.loveScore = String.valueOf(mEyeModal.getScore());
        param.healthScore = String.valueOf(mMouthModal.getScore());
        param.intro = intro;
        // The friend block goes only with a pair share that has a helper; a single share or a
        // missing helper sends none.
        if (!ifSingle && mHelper != null) {
            FortunentellingParam.Friend friend = param.new Friend();
            friend.friendWxNickname = mHelper.getmName();
            friend.friendFaceRes = mHelperHeadImgUrl;
            String plus = String.valueOf(mRandomPlusTestVolumn);
            // Only the chosen luck carries the volume and the others are "0"; type 2 with volume 7
            // gives fortune "0", love "7", health "0".
            friend.addFortuneScore = mRandomPlusTestType == 1 ? plus : "0";
            friend.addLoveScore = mRandomPlusTestType == 2 ? plus : "0";
            friend.addHealthScore = mRandomPlusTestType == 4 ? plus : "0";
            param.friend = friend;
        }
        return param;
    }
}
